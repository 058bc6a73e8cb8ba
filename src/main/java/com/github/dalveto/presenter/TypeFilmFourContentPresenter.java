/*
 * Leanback presenter that loads a widget's poster image into a rounded card with Glide. The
 * Context is taken from the first parent passed to onCreateViewHolder and is reused for every
 * inflate and image load. Binding builds the URL from HttpOKUrl.IMG_URL and the widget path. When
 * the stored "gugan0" setting is 1 and the content code is "语种", "_en" is inserted before ".jpg".
 * The image is then center cropped, sized to 199 by 120 dp, given 8 dp corners and loaded without
 * disk caching.
 */
package com.github.dalveto.presenter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.pc.parentcalendar.PcApplication;

import lptv.http.HttpOKUrl;

public class TypeFilmFourContentPresenter extends Presenter {

    private static final String TAG = "TypeTwoContentPresenter";
    /**
     * Set once, from the first parent. Binding relies on onCreateViewHolder having run before it.
     */
    private Context mContext;

    public static class ViewHolder extends Presenter.ViewHolder {
        private final ImageView iv_type_seven_poster;

        public ViewHolder(View view) {
            super(view);

            iv_type_seven_poster = view.findViewById(R.id.iv_type_seven_poster);

        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        LayoutInflater li = LayoutInflater.from(mContext);
        // 注意每个ViewHolder都需要一个唯一的View对象，不能在Presenter中使用公用View。
        View v = li.inflate(R.layout.item_type_film_four_layout, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Content.DataBean.WidgetsBean) {
            String url;
            ViewHolder mViewHolder = (ViewHolder) viewHolder;

            // Read on every bind, so a changed setting applies to the next card that is bound; it
            // is 0 when unset.
            int flagGugan = PcApplication.getHelper().getInt("gugan0",0);
            url = HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl();
            String contentCode = ((Content.DataBean.WidgetsBean) item).getContentCode();
            if (flagGugan == 1 && "语种".equals(contentCode)) {
                StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl());
                // Only the first ".jpg" gets the suffix. For example, "a.jpg" becomes "a_en.jpg",
                // and a path with no ".jpg" is left unchanged.
                int iLastPoint = stringBuilder.indexOf(".jpg");
                if (iLastPoint >= 0) {
                    stringBuilder.insert(iLastPoint, "_en");
                }
                url = String.valueOf(stringBuilder);
            }
            Log.i(TAG, "onBindViewHolder " + url);

            // With disk caching off, an image not held in Glide's memory cache is fetched again on
            // each bind, and the placeholder shows while it loads.
            Glide.with(mContext).load(url)
                    .apply(new RequestOptions().centerCrop()
                            .override(FontDisplayUtil.dip2px(mContext,199), FontDisplayUtil.dip2px(mContext,120))
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext,8))))
                    .into(mViewHolder.iv_type_seven_poster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
