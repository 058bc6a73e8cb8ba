/*
 * Leanback presenter that shows one poster per card, loaded with Glide into a rounded,
 * center-cropped ImageView of 198 by 123 dp with no disk cache. It accepts two item types. For a
 * Content widget, the URL is HttpOKUrl.IMG_URL plus its path, with "_en" added before ".jpg" when
 * the "gugan0" setting is 1 and the content code is "语种". For a SongListInfo song, the url_code is
 * loaded as it is. The Context comes from the first onCreateViewHolder call and is shared by all
 * later binds.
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
import com.model.OkhttpInfo.SongListInfo;
import com.pc.parentcalendar.PcApplication;

import lptv.http.HttpOKUrl;

public class TypeFourContentPresenter1 extends Presenter {
    private static final String TAG = "TypeFourContentPresenter";
    /**
     * Captured from the first parent and kept for as long as the presenter exists. Every bind uses
     * it for Glide and for the dp-to-pixel conversion.
     */
    private Context mContext;

    public static class ViewHolder extends Presenter.ViewHolder {
        private final ImageView mIvTypeFourPoster;

        public ViewHolder(View view) {
            super(view);
            mIvTypeFourPoster = (ImageView) view.findViewById(R.id.iv_type_four_poster);
        }
    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        LayoutInflater li = LayoutInflater.from(mContext);
        // 注意每个ViewHolder都需要一个唯一的View对象，不能在Presenter中使用公用View。
        View v = li.inflate(R.layout.item_type_four_layout1, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // An item matching neither branch is not bound, so a recycled holder keeps the image it
        // last showed.
        if (item instanceof Content.DataBean.WidgetsBean) {
            String url;
            ViewHolder mViewHolder = (ViewHolder) viewHolder;

            int flagGugan = PcApplication.getHelper().getInt("gugan0",0);
            url = HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl();
            String contentCode = ((Content.DataBean.WidgetsBean) item).getContentCode();
            // Both conditions must hold. For example, flag 1 with any other content code still
            // loads the plain URL.
            if (flagGugan == 1 && "语种".equals(contentCode)) {
                StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl());
                // Only the first ".jpg" is suffixed, so "x.jpg" becomes "x_en.jpg". If no ".jpg"
                // is found, the URL is left unchanged.
                int iLastPoint = stringBuilder.indexOf(".jpg");
                if (iLastPoint >= 0) {
                    stringBuilder.insert(iLastPoint, "_en");
                }
                url = String.valueOf(stringBuilder);
            }

            Glide.with(mContext).load(url)
                    .apply(new RequestOptions().centerCrop()
                            .override(FontDisplayUtil.dip2px(mContext,198), FontDisplayUtil.dip2px(mContext,123))
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext,8))))
                    .into(mViewHolder.mIvTypeFourPoster);
        } else if (item instanceof SongListInfo.SongBean) {
            // Song items skip both the IMG_URL prefix and the language suffix, and Glide loads
            // their url_code directly.
            ViewHolder mViewHolder = (ViewHolder) viewHolder;
            String url = ((SongListInfo.SongBean) item).getUrl_code();
            Log.i("SongListInfo", "SongListInfo:" + url);
            // Uses the same request options as the widget branch, so both item types render at the
            // same size and corner radius.
            Glide.with(mContext).load(url)
                    .apply(new RequestOptions().centerCrop()
                            .override(FontDisplayUtil.dip2px(mContext,198), FontDisplayUtil.dip2px(mContext,123))
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext,8))))
                    .into(mViewHolder.mIvTypeFourPoster);
        }
    }

    /**
     * Empty because Glide's load is tied to the target view, and binding keeps no other state per
     * holder.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
