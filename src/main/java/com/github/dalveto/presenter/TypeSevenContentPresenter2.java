/*
 * Renders content widget items as poster cards in a Leanback row. onCreateViewHolder lazily sets
 * up one focus-highlight helper and the context shared by every card, inflates the card and wires
 * its focus listener. onBindViewHolder sizes the card by isBigPic, builds the poster URL, possibly
 * switches it to an "_en" variant, and loads it through Glide with rounded corners. Items of other
 * types are skipped, and unbinding does nothing.
 */
package com.github.dalveto.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.widgets.ImgConstraintLayout;
import com.github.dalveto.widgets.focus.MyFocusHighlightHelper;
import com.pc.parentcalendar.PcApplication;

import lptv.http.HttpOKUrl;

public class TypeSevenContentPresenter2 extends Presenter {

    private static final String TAG = "TypeSevenContentPresenter";
    /**
     * Taken from the first parent passed to onCreateViewHolder and reused by every later bind, so
     * binding relies on a view holder having been created first.
     */
    public Context mContext;
    /**
     * Created once and shared by every card this presenter inflates.
     */
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;


    /**
     * Holds the poster image and the focusable card container from item_type_seven_layout.
     */
    public static class ViewHolder extends Presenter.ViewHolder{

       final ImageView mIvTypeSevenPoster;

       final ImgConstraintLayout mClTypeSeven;

        public ViewHolder(View view) {
            super(view);

            mIvTypeSevenPoster = view.findViewById(R.id.iv_type_seven_poster);
            mClTypeSeven = view.findViewById(R.id.cl_type_seven);

        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {


        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(2,false);
        }

        if (mContext == null) {
            mContext = parent.getContext();
        }

       View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_seven_layout,parent,false);
       TypeSevenContentPresenter2.ViewHolder viewHolder = new TypeSevenContentPresenter2.ViewHolder(view);

         // Focus is tracked on the container, not the image, so the highlight applies to the whole
         // card.
         viewHolder.mClTypeSeven.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TypeSevenContentPresenter2.this.mBrowseItemFocusHighlight != null) {
                    TypeSevenContentPresenter2.this.mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);

                }
                // Runs after the shared highlight, passing the same focus event on to the card
                // itself.
                viewHolder.mClTypeSeven.onFocusChange(v,hasFocus);
            }
        });

       return viewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {


        // Any other item type leaves the holder showing whatever it was last bound to.
        if(o instanceof Content.DataBean.WidgetsBean){

            ViewHolder holderT = (ViewHolder) viewHolder;
            Content.DataBean.WidgetsBean entity = (Content.DataBean.WidgetsBean) o;

            // Big-picture items get a 370×182 dp card; all others get 443×182 dp, with the same
            // height and loading steps.
            if(entity.isBigPic()){

               // The params object is read from the poster image and then assigned to the
               // container, so both views share the one instance carrying the new size.
               ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holderT.mIvTypeSevenPoster.getLayoutParams();
               layoutParams.width = FontDisplayUtil.dip2px(mContext,370f);
               layoutParams.height = FontDisplayUtil.dip2px(mContext,182f);
               holderT.mClTypeSeven.setLayoutParams(layoutParams);

                // Only a stored value of exactly 1 enables the variant; a missing key reads as 0.
                int gugan = PcApplication.getHelper().getInt("gugan0", 0);
                String url = HttpOKUrl.IMG_URL + entity.getUrl();

                String contentCode = entity.getContentCode();
                // With gugan0 set, this content code uses the "_en" variant of the .jpg poster
                if(gugan == 1){
                    if("\u8bed\u79cd".equals(contentCode)){
                        // Inserts "_en" before the first ".jpg", so a path ending "poster/a.jpg"
                        // becomes "poster/a_en.jpg"; a URL without ".jpg" is left unchanged.
                        StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + entity.getUrl());
                        int jpgIndex = stringBuilder.indexOf(".jpg");
                        if (jpgIndex >= 0) {
                            stringBuilder.insert(jpgIndex,"_en");
                        }
                        url = String.valueOf(stringBuilder);
                    }
                }

                // Decodes at the card's own pixel size, shows the default shape while loading,
                // skips Glide's disk cache, and applies centre-crop followed by 8 dp rounded
                // corners.
                Glide.with(mContext).load(url).apply(new RequestOptions()
                        .centerCrop()
                        .override(FontDisplayUtil.dip2px(mContext,370f), FontDisplayUtil.dip2px(mContext,182f))
                        .placeholder(R.drawable.bg_shape_default))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(FontDisplayUtil.dip2px(mContext,8f))))
                        .into(holderT.mIvTypeSevenPoster);
            }else{
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holderT.mIvTypeSevenPoster.getLayoutParams();
                layoutParams.width = FontDisplayUtil.dip2px(mContext,443f);
                layoutParams.height = FontDisplayUtil.dip2px(mContext,182f);
                holderT.mClTypeSeven.setLayoutParams(layoutParams);

                int gugan = PcApplication.getHelper().getInt("gugan0", 0);
                String url = HttpOKUrl.IMG_URL + entity.getUrl();

                String contentCode = entity.getContentCode();
                // Same preference check and "_en" rewrite as in the big-picture branch; only the
                // card width differs.
                if(gugan == 1){
                    if("\u8bed\u79cd".equals(contentCode)){
                        StringBuilder stringBuilder = new StringBuilder(HttpOKUrl.IMG_URL + entity.getUrl());
                        int jpgIndex = stringBuilder.indexOf(".jpg");
                        if (jpgIndex >= 0) {
                            stringBuilder.insert(jpgIndex,"_en");
                        }
                        url = String.valueOf(stringBuilder);
                    }
                }

                Glide.with(mContext).load(url).apply(new RequestOptions()
                        .centerCrop()
                        .override(FontDisplayUtil.dip2px(mContext,443f), FontDisplayUtil.dip2px(mContext,182f))
                        .placeholder(R.drawable.bg_shape_default))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(FontDisplayUtil.dip2px(mContext,8f))))
                        .into(holderT.mIvTypeSevenPoster);

            }


        }

    }

    /**
     * The view is left as is; the next bind's Glide load into the same ImageView replaces any
     * earlier request.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {


    }

}
