/*
 * Singer card that reuses SingerItemView's layout and adds setData overloads for category models.
 * Each overload shows the name and loads info.img into the icon with Picasso.
 */
package com.prineVex.view;

import android.content.Context;

import com.boosoo.kcktv.R;
import com.prineVex.model.SingerSortInfo;
import com.prineVex.model.SingerTypeInfo;
import com.squareup.picasso.Picasso;

/**歌手类型单独控件
 */
public class SingerSortItemView extends SingerItemView {

    public SingerSortItemView(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.singer_select_item_view;
    }

    public void setData(SingerSortInfo info){
        if(info == null) return;
        mName.setText(info.name);
        // The resource is set right away, and then the same id is also handed to Picasso.
        mIcon.setImageResource(info.img);
        Picasso.with(mContext).load(info.img).into(mIcon);
    }

    public void setData(SingerTypeInfo info){
        if(info == null) return;
        mName.setText(info.name);
        Picasso.with(mContext).load(info.img).into(mIcon);
    }
}
