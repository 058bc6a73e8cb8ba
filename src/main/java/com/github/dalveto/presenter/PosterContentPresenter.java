/*
 * Shows one WidgetsBean as a focusable, rounded poster ImageView built in code; subclasses supply
 * only the width and height in dp for each item. onCreateViewHolder makes the view and, when zoom
 * was requested, hooks a focus zoom. onBindViewHolder converts the subclass sizes to pixels,
 * resizes the view and has Glide load the URL from getPosterUrl at that size. The Context from the
 * first parent is kept and reused for every later create and bind.
 */
package com.github.dalveto.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.widgets.focus.MyFocusHighlightHelper;
import com.pc.parentcalendar.PcApplication;

import lptv.http.HttpOKUrl;

/**
 * 把一个 WidgetsBean 显示成圆角海报的 Presenter，各行样式的子类只给出海报尺寸。
 * 海报视图在代码中创建，可获得焦点。
 */
public abstract class PosterContentPresenter extends Presenter {

    /**
     * Taken from the first parent seen and reused for every later view and bind, so all posters of
     * one presenter use that first context's density and Glide scope.
     */
    private Context mContext;
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mFocusHighlight;

    protected PosterContentPresenter() {
        this(false);
    }

    /**
     * zoomOnFocus is for cells outside a ListRow: a ListRow's row presenter already zooms the
     * focused item.
     */
    protected PosterContentPresenter(boolean zoomOnFocus) {
        if (zoomOnFocus) {
            // Built only when zoom is requested; while it stays null, no focus listener is
            // attached.
            mFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(FocusHighlight.ZOOM_FACTOR_SMALL, false);
        }
    }

    /**
     * Poster width in dp for this item.
     */
    protected abstract float getPosterWidth(Content.DataBean.WidgetsBean item);

    /**
     * Poster height in dp for this item.
     */
    protected abstract float getPosterHeight(Content.DataBean.WidgetsBean item);

    public static class ViewHolder extends Presenter.ViewHolder {
        final ImageView mIvPoster;

        public ViewHolder(ImageView view) {
            super(view);
            mIvPoster = view;
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        ImageView poster = new ImageView(mContext);
        // Wrap-content is only a starting value; onBindViewHolder replaces the width and height
        // with the item's pixel size.
        poster.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Focusable, also in touch mode, so D-pad navigation stops on each poster.
        poster.setFocusable(true);
        poster.setFocusableInTouchMode(true);
        if (mFocusHighlight != null) {
            poster.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mFocusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }
        return new ViewHolder(poster);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Other item types leave the holder as it was.
        if (item instanceof Content.DataBean.WidgetsBean) {
            Content.DataBean.WidgetsBean bean = (Content.DataBean.WidgetsBean) item;
            ImageView poster = ((ViewHolder) viewHolder).mIvPoster;
            // Subclass sizes are in dp; at density 1.5, 191 dp becomes (int)(286.5 + 0.5) = 287
            // px.
            int width = FontDisplayUtil.dip2px(mContext, getPosterWidth(bean));
            int height = FontDisplayUtil.dip2px(mContext, getPosterHeight(bean));
            // The holder's own params are resized and set again on every bind, because a recycled
            // view may have held a poster of another size, such as a bigPic cell.
            ViewGroup.LayoutParams params = poster.getLayoutParams();
            params.width = width;
            params.height = height;
            poster.setLayoutParams(params);
            // The request is sized to the exact pixel box, shows bg_shape_default until the image
            // loads, skips the disk cache, and crops before rounding the corners by 8 dp.
            Glide.with(mContext).load(getPosterUrl(bean))
                    .apply(new RequestOptions().centerCrop()
                            .override(width, height)
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext, 8))))
                    .into(poster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * IMG_URL + url. With gugan0 set to 1 the "语种" poster uses its English image: "_en" goes
     * before the first ".jpg", e.g. "a/lang.jpg" becomes "a/lang_en.jpg".
     */
    static String getPosterUrl(Content.DataBean.WidgetsBean bean) {
        String url = HttpOKUrl.IMG_URL + bean.getUrl();
        if (PcApplication.getHelper().getInt("gugan0", 0) == 1 && "语种".equals(bean.getContentCode())) {
            StringBuilder builder = new StringBuilder(url);
            // Only the first ".jpg" is matched, and the match is case-sensitive; a URL without it
            // is returned unchanged even when the setting is on.
            int jpgIndex = builder.indexOf(".jpg");
            if (jpgIndex >= 0) {
                builder.insert(jpgIndex, "_en");
            }
            url = builder.toString();
        }
        return url;
    }
}
