/*
 * List row that inflates listview_item into itself and shows a title and an image loaded from a
 * URL through ImageLoader. Both constructors run initView, so the child views exist before setData
 * is called.
 */
package com.pc.parentcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.parentcalendar.model.entity.ListViewInfo;

import lptv.view.imageloader.core.ImageLoader;

public class ListViewItem extends LinearLayout implements View.OnClickListener {
    private ImageView mIcon;
    private TextView mTitle;
    private Context mContext;

    public ListViewItem(Context context) {
        super(context);
        initView(context);
    }

    public ListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.listview_item, this);
        // The ids come from androidx.media's R, not the app's own; if the layout lacks them,
        // findViewById returns null.
        mTitle = (TextView) findViewById(androidx.media.R.id.title);
        mIcon = (ImageView) findViewById(androidx.media.R.id.icon);
    }

    public void setData(ListViewInfo data) {
        // A null entry returns early and keeps whatever the row showed before.
        if (data == null) {
            return;
        }
        mTitle.setText(data.title);
        ImageLoader.getInstance().displayImage(data.url,mIcon);
    }

    @Override
    public void onClick(View view) {

    }

}
