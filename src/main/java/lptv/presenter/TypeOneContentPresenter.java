/*
 * Leanback presenter that shows a poster image for each content widget. It inflates one item
 * layout per holder and loads the widget's image URL into its ImageView with Glide. When the
 * stored "gugan0" setting is 1, the "语种" widget gets a "_en" variant of its image. Binding any
 * item that is not a widget leaves the holder untouched.
 */
package lptv.presenter;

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
import com.pc.parentcalendar.PcApplication;

import lptv.http.HttpOKUrl;

/**
 * 内容类型为1 对应的 presenter
 */
public class TypeOneContentPresenter extends Presenter {

    /**
     * Taken from the first parent seen and then reused for inflation, dp conversion and every
     * Glide call.
     */
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_one_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Read on every bind, so a changed setting applies to rows bound afterwards; the value
            // is 0 when the key is absent.
            int powerType = PcApplication.getHelper().getInt("gugan0", 0);
            // The relative path from the widget is joined onto the image host prefix.
            String url = HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl();
            // The content code, not a display title, selects the special-cased widget.
            String title = ((Content.DataBean.WidgetsBean) item).getContentCode();

            if (powerType == 1) {
                if ("语种".equals(title)) {
                    //语种的图片 特殊处理  是语言的
                    StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl());
                    // "_en" goes before ".jpg". For example, "a/lang.jpg" becomes
                    // "a/lang_en.jpg". With no ".jpg", the plain url is kept.
                    int i = stringBuilder.indexOf(".jpg");
                    if (i >= 0) {
                        stringBuilder.insert(i, "_en");
                    }
                    url = String.valueOf(stringBuilder);
                }
            }
            // The image is center-cropped and decoded at 370 by 182 dp converted to pixels. The
            // placeholder shows until loading ends. The disk cache is skipped, so the image is
            // fetched again whenever Glide has no copy held in memory.
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(FontDisplayUtil.dip2px(mContext, 370.0F), FontDisplayUtil.dip2px(mContext, 182.0F))
                            .placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.mIvTypeOnePoster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Holds the poster ImageView, looked up once when the holder is created so binding does not
     * search the view tree again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        private final ImageView mIvTypeOnePoster;

        public ViewHolder(View view) {
            super(view);
            mIvTypeOnePoster = (ImageView) view.findViewById(R.id.iv_type_one_poster);
        }
    }
}
