/*
 * Singer card with its own layout. Its SingerInfo setData loads the cover circle-cropped with
 * Picasso, and an empty cover falls back to the default drawable through GlideUtils. Each bind
 * also replaces the click listener with one that posts EventSingerSortOpenSong. The category
 * overloads match SingerSortItemView.
 */
package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Piacasso.CircleTransform;
import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventSingerSortOpenSong;
import com.pc.chbase.utils.glide.GlideUtils;
import com.prineVex.model.SingerInfo;
import com.prineVex.model.SingerSortInfo;
import com.prineVex.model.SingerTypeInfo;
import com.squareup.picasso.Picasso;
import com.quabera.SingerSortView;

import org.greenrobot.eventbus.EventBus;

public class SingerSortItemView1 extends SingerItemView {

    public SingerSortItemView1(Context context) {
        super(context);
    }

    public SingerSortItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_select_item_view1;
    }

    public void setData(SingerSortInfo info){
        if(info == null) return;
        mName.setText(info.name);
        mIcon.setImageResource(info.img);
        Picasso.with(mContext).load(info.img).into(mIcon);
    }

    @Override
    public void setData(final SingerInfo info) {
        if(info == null) return;
        // Exceptions while binding are logged and the icon falls back to the default drawable, but
        // the click listener below is still attached.
        try{
            int img = 0;
            // There is no null check on mImageList here. A null list, or a type out of range,
            // throws and is caught below, so the default icon is shown.
            if(mSingerType != -1){
                img = SingerSortView.mImageList[mSingerType];
            }
            mName.setText(info.name);
            // A null front_cover also throws here and ends in the catch.
            if (info.front_cover.equals("")) {

                GlideUtils glideUtils = new GlideUtils((FragmentActivity) mContext);
                glideUtils.loadIntoImageViewAsynCircle(mContext,R.drawable.sing_default_img,0,img,false,mIcon);
            }else{
                // This branch ignores img, and Picasso draws no placeholder.
                Picasso.with(mContext).load(info.front_cover).transform(new CircleTransform()).into(mIcon);
            }
        }catch (Exception e){
            Log.e("SingerSortItemView1", "bind failed", e);
            // Cancels any pending Picasso load, so it cannot later overwrite the default drawable.
            Picasso.with(mContext).cancelRequest(mIcon);
            mIcon.setImageResource(R.drawable.sing_default_img);
        }
        // Attached even after a failed bind, and it replaces any listener set by an earlier call.
        setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image index is always 0 here, unlike SingerNextListView, which sends the
                // type's image.
                EventBus.getDefault().post(new EventSingerSortOpenSong(info.front_cover, info.name, 0));
            }
        });
    }

    public void setData(SingerTypeInfo info){
        if(info == null) return;
        mName.setText(info.name);
        Picasso.with(mContext).load(info.img).into(mIcon);
    }
}
