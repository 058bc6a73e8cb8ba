/*
 * Binds widget content items to a poster ImageView in a Leanback row. onCreateViewHolder inflates
 * the item layout into a ViewHolder that looks up the poster view once, and onBindViewHolder
 * builds the image URL from the widget and loads it with Glide. The context is taken from the
 * first parent view and reused for later inflation and image loading.
 */
package com.alvilor.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.alvilor.http.HttpOKUrl;
import com.pc.parentcalendar.PcApplication;

public class TypeOneContentPresenter extends Presenter {

    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The first parent's context is cached and used for every later holder and Glide call.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_one_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type leave the view as inflated.
        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A stored value of 1 selects the English variant below; a missing value reads as 0
            // and keeps the default URL.
            int languageValue = PcApplication.getHelper().getInt("gugan0", 0);
            Content.DataBean.WidgetsBean awardsBean = (Content.DataBean.WidgetsBean) item;
            String url = HttpOKUrl.IMG_URL + awardsBean.getUrl();
            String contentCode = awardsBean.getContentCode();
            // English variant of the language poster: "xxx.jpg" -> "xxx_en.jpg"
            if (1 == languageValue && "语种".equals(contentCode)) {
                StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + awardsBean.getUrl());
                // Only the first ".jpg" gets the suffix; a URL without ".jpg" is kept exactly as
                // built.
                int jpgIndex = stringBuilder.indexOf(".jpg");
                if (jpgIndex >= 0) {
                    stringBuilder.insert(jpgIndex, "_en");
                }
                url = String.valueOf(stringBuilder);
            }
            // Memory and disk caching are both skipped, so each bind fetches the image again; the
            // 370 by 182 dp target size is converted to pixels for the current screen density.
            Glide.with(mContext)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(FontDisplayUtil.dip2px(mContext, 370), FontDisplayUtil.dip2px(mContext, 182))
                            .placeholder(R.drawable.bg_shape_default))
                    .into(holder.mIvTypeOnePoster);

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            mIvTypeOnePoster = view.findViewById(R.id.iv_type_one_poster);
        }

        private final ImageView mIvTypeOnePoster;
    }
}
