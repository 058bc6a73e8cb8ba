/*
 * Shows a loading panel made of a rotating frame holding a randomly chosen image, song name and
 * singer labels, and a loading-speed label. Every constructor stores the context and then calls
 * build, which inflates the layout, binds the child views, picks the image and starts the
 * rotation. The three public setters write to views bound in build, so they work on any instance
 * once it is constructed.
 */
package com.lordato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;

import java.util.Random;

public class LoadView extends FrameLayout {

    /**
     * Kept because build inflates with it; each constructor sets it before calling build.
     */
    Context mContext;
    private ImageView iv_rotate;
    private FrameLayout fl_rotate;
    private TextView tv_Loading_speed;

    public void SetSongName(String song_name) {
        tv_song_name.setText(song_name);
    }

    public void SetSinger(String singer) {
        tv_songer.setText(singer);
    }

    public void SetSpeed(String tv_Loading){
        tv_Loading_speed.setText(tv_Loading);
    }


    private TextView tv_song_name;
    private TextView tv_songer;
    /**
     * Twelve drawable ids, filled in build, that the rotating image is picked from.
     */
    private int[] loadImageIds;

    public LoadView(Context context) {
        super(context);
        mContext = context;
        build();
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        build();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        build();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        build();
    }

    private void build() {
 // Array length 12 bounds the random index below, so adding or removing ids needs no other change.
 loadImageIds = new int[]{R.drawable.load_one,R.drawable.load_two,R.drawable.load_three,
         R.drawable.load_four,R.drawable.load_five,R.drawable.load_six,R.drawable.load_seven,
         R.drawable.load_eight,R.drawable.load_night,R.drawable.load_ten,R.drawable.load_eleven
         ,R.drawable.load_twelve};
        // Attaching to this makes the returned view this LoadView, so the lookups search the
        // inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lordato_load_view, this, true);
        fl_rotate = (FrameLayout) view.findViewById(R.id.fl_rotate);
        tv_song_name = (TextView) view.findViewById(R.id.tv_song_name);
        tv_songer = (TextView) view.findViewById(R.id.tv_songer);

        iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate);


        // A new Random per instance, so each LoadView can start with a different image, chosen
        // once and never changed afterwards.
        Random random = new Random();
        iv_rotate.setImageResource(loadImageIds[random.nextInt(loadImageIds.length)]);


        // 把布局动画资源文件加载成一个Animation对象。
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_picture);
        // Sets the animation on the frame and starts it at once, so the whole frame, including the
        // image inside it, rotates.
        fl_rotate.setAnimation(operatingAnim);
        fl_rotate.startAnimation(operatingAnim);


        tv_Loading_speed = (TextView) view.findViewById(R.id.tv_Loading_speed);
    }
}
