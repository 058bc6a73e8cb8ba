package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.boosoo.kcktv.R;
import com.fouse.HomeItemContainer;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.prineVex.model.SingerInfo;
import com.quabera.SingerSortView;

/**首页歌手控件
 */
public class SingerItemView extends BaseLinearLayout {
    public HomeItemContainer mLayoutAll;
    public ImageView mIcon;
    TextView mName;
    /**
     * -1 means no singer type has been set. In that case setData passes 0 as the image argument
     * instead of an entry from SingerSortView.mImageList.
     */
    int mSingerType = -1;

    public SingerItemView(Context context) {
        super(context);
    }

    public SingerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_select_item_view;
    }

    @Override
    protected void initView(Context context) {
        mLayoutAll = (HomeItemContainer) findViewById(R.id.layout_all_singer);
        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        mLayoutAll.setAnim(R.anim.anim_scale_big2,R.anim.anim_scale_small2);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }


    public void setData(SingerInfo info){
        if(info == null) return;
        // Any exception while binding is caught and logged, and the icon falls back to the default
        // drawable. That includes a context that is not a FragmentActivity.
        try{
            int img = 0;
            // SingerSortView.mImageList is set only once a SingerSortView was built (song select);
            // SingerSortActivity shows singers without one.
            if(mSingerType != -1 && SingerSortView.mImageList != null){
                // mSingerType is used as an index into SingerSortView.mImageList, so any value
                // other than -1 must be within that array's bounds.
                img = SingerSortView.mImageList[mSingerType];
            }
            mName.setText(info.name);
            // A null or empty cover URL loads the bundled default drawable. Either branch passes img as
            // the same argument.
            if (info.front_cover == null || info.front_cover.equals("")) {

                GlideUtils glideUtils = new GlideUtils((FragmentActivity) mContext);
                glideUtils.loadIntoImageViewAsynCircle(mContext,R.drawable.sing_default_img,0,img,false,mIcon);
            }else{
                GlideUtils glideUtils = new GlideUtils((FragmentActivity) mContext);
                glideUtils.loadIntoImageViewAsynCircle(mContext,info.front_cover,0,img,false,mIcon);
            }
        }catch (Exception e){
            Log.w("SingerItemView", "setData failed to load singer icon", e);
            mIcon.setImageResource(R.drawable.sing_default_img);
        }
    }

    /**
     * The listener goes on the inner mLayoutAll, not on this view, so initView must already have
     * run.
     */
    public void setOnItemClickListener(OnClickListener listener){
        mLayoutAll.setOnClickListener(listener);
    }

    public void setSingerType(int type){
        mSingerType = type;
    }


}
