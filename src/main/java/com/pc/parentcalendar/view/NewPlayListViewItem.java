/*
 * Song row for the NewListPlayActivity playlist. It shows "name--singer", a description, a paid
 * marker and a cover image loaded with Picasso. Its look is recomputed on every draw from two
 * inputs: whether the row is selected while the activity's Is_ListView_getfocus flag is set, and
 * the is_onclick flag. These give four styles. Highlighted rows scale to 1.05 and use the inner
 * ll_background drawable, while other rows use a root background colour. The context must be a
 * NewListPlayActivity, because onDraw casts it.
 */
package com.pc.parentcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.NewListPlayActivity;
import com.boosoo.kcktv.R;
import com.zensaTra.model.SongInfo;
import com.squareup.picasso.Picasso;

public class NewPlayListViewItem extends LinearLayout implements View.OnClickListener {
    private ImageView mIcon;
    private TextView mTitle;
    private View tv_line;
    private TextView mDesc;
    private View mPrime;
    private Context mContext;
    /**
     * Marks the chosen row: onDraw then uses List_chosed_textColor and shows video_item_icon. It
     * changes only through setOnclick.
     */
    private boolean is_onclick = false;
    private View mRoot;
    private LinearLayout ll_background;
    public NewPlayListViewItem(Context context) {
        super(context);
        initView(context);
    }

    public NewPlayListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.listview_item, this);
        mTitle = (TextView) findViewById(androidx.media.R.id.title);
        tv_line=findViewById(R.id.tv_line);
        mIcon = (ImageView) findViewById(androidx.media.R.id.icon);
        mDesc = (TextView) findViewById(R.id.desc);
        mRoot = findViewById(R.id.root);
        mPrime = findViewById(R.id.isprime);
        ll_background=(LinearLayout)findViewById(R.id.ll_background);
        setOrientation(LinearLayout.VERTICAL);
        // A non-null divider also makes LinearLayout clear its will-not-draw flag, so onDraw below
        // gets called.
        setDividerDrawable(context.getResources().getDrawable(R.drawable.db_update_app_list_focus));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cast fails with ClassCastException for any other context. Example: selected, with
        // the focus flag true and is_onclick false, gives scale 1.05, video_list_bg, text_color
        // and a hidden icon.
        if(this.isSelected()&&((NewListPlayActivity)mContext).Is_ListView_getfocus)
        {
            mRoot.setScaleX(1.05f);
            mRoot.setScaleY(1.05f);
            if(!is_onclick) {

                setll_backgroundBackgroup(getResources().getDrawable(R.drawable.video_list_bg));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                mDesc.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv_line.setBackgroundColor(mContext.getResources().getColor(R.color.text_color));
                findViewById(R.id.video_item_icon).setVisibility(View.GONE);
            }
            else {

                // Highlighted and chosen: blue inner background, chosen text colour and visible
                // icon.
                setll_backgroundBackgroup(getResources().getDrawable(R.drawable.video_list_bg_bule));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                mDesc.setTextColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                tv_line.setBackgroundColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                findViewById(R.id.video_item_icon).setVisibility(View.VISIBLE);

            }
            // Clears the root background so only the inner background shows while the row is
            // highlighted.
            setRootBackgroup(null);

        }
        else
        {
            // Scale returns to 1 so a row that loses focus or selection shrinks back.
            mRoot.setScaleX(1f);
            mRoot.setScaleY(1f);
            if(!is_onclick) {
                setRootBackgroup(getResources().getColor(R.color.item_normal));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
                mDesc.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tv_line.setBackgroundColor(mContext.getResources().getColor(R.color.text_color));
                findViewById(R.id.video_item_icon).setVisibility(View.GONE);
            }
            else
            {
                setRootBackgroup(getResources().getColor(R.color.item_select));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                mDesc.setTextColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                tv_line.setBackgroundColor(mContext.getResources().getColor(R.color.List_chosed_textColor));
                findViewById(R.id.video_item_icon).setVisibility(View.VISIBLE);
            }
            // Clears the inner background, so each branch leaves only one of the two backgrounds
            // set.
            setll_backgroundBackgroup(null);
        }
    }

    public void setOnclick(boolean is_onclick)
    {
        // Only stores the flag; the new style appears the next time this row is drawn.
        this.is_onclick=is_onclick;
    }

    public void setData(SongInfo video) {
        if (video == null) {
            return;
        }
        // Joins with "--": name "A" and singer "B" give "A--B". A null field shows as "null".
        mTitle.setText(video.name+"--"+video.singer);
        mDesc.setText(video.songsdesc);
        // The paid marker is shown only when isPay() is true and hidden otherwise, so reused rows
        // do not keep a stale marker.
        if (video.isPay()) {
            mPrime.setVisibility(View.VISIBLE);
        } else {
            mPrime.setVisibility(View.GONE);
        }
        // Picasso loads the cover asynchronously into mIcon.
        Picasso.with(mContext).load(video.songimg).into(mIcon);
    }

    /**
     * The next onDraw sets this icon again from is_onclick, overriding this call.
     */
    public void setVideoIcon() {
        ((ImageView) findViewById(R.id.video_item_icon)).setVisibility(View.VISIBLE);

    }

    public void hideVideoIcon() {
        ((ImageView) findViewById(R.id.video_item_icon)).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Takes a colour value, as passed to setBackgroundColor, not a resource id; onDraw resolves
     * colours before calling.
     */
    public void setRootBackgroup(int id)
    {
        mRoot.setBackgroundColor(id);
    }
    /**
     * A null drawable removes the root background.
     */
    public void setRootBackgroup(Drawable id)
    {
        mRoot.setBackgroundDrawable(id);
    }

    public void setll_backgroundBackgroup(Drawable id)
    {
        ll_background.setBackgroundDrawable(id);
    }
}
