/*
 * Binds a widget bean to a single poster ImageView in a leanback row. Each bind builds the image
 * URL from the shared image base plus the item's path, and Glide loads it into the poster. When a
 * stored integer preference equals 1 and the item's content code is "语种", the URL gets "_en"
 * inserted before its ".jpg" extension, so a different image is requested.
 */
package com.github.dalveto.presenter;

import android.content.Context;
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

public class TypeSevenContentPresenter3 extends Presenter {

    private static final String TAG = "TypeTwoContentPresenter";

    /**
     * Taken from the first parent passed to onCreateViewHolder and kept by this presenter instance
     * for every later inflate and Glide call.
     */
    private Context mContext;

    public static class ViewHolder extends Presenter.ViewHolder {

        private final ImageView iv_type_seven_poster;

        public ViewHolder(View view) {
            super(view);

            iv_type_seven_poster = (ImageView) view.findViewById(R.id.iv_type_seven_poster);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        if (mContext == null) {
            mContext = parent.getContext();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_type_seven3_layout, parent, false);

        return new TypeSevenContentPresenter3.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type are skipped, so the poster keeps whatever it showed before.
        if (item instanceof Content.DataBean.WidgetsBean) {
            TypeSevenContentPresenter3.ViewHolder vh = (TypeSevenContentPresenter3.ViewHolder) viewHolder;
            // Only the value 1 together with the contentCode "语种" switches to the "_en" image.
            int language = PcApplication.getHelper().getInt("gugan0", 0);
            String url = HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl();
            String contentCode = ((Content.DataBean.WidgetsBean) item).getContentCode();
            // English variant of the language image: insert "_en" before ".jpg"
            if (language == 1 && "语种".equals(contentCode)) {
                StringBuilder strURL = new StringBuilder(HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl());
                // indexOf finds the first ".jpg" anywhere in the full URL. For example, base +
                // "img/lang.jpg" becomes base + "img/lang_en.jpg". When no ".jpg" occurs, the URL
                // stays unchanged.
                int i = strURL.indexOf(".jpg");
                if (i >= 0) {
                    strURL.insert(i, "_en");
                }
                url = String.valueOf(strURL);
            }
            // Requests a bitmap sized to 198 by 154 dp converted to pixels and shows the default
            // shape until it arrives. The result is not written to Glide's disk cache. The second
            // options set then crops to the center and rounds the corners by 8 dp.
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(mContext,198),FontDisplayUtil.dip2px(mContext,154)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext,8.0f))))
                    .into(vh.iv_type_seven_poster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
