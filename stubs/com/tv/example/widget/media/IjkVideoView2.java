// Stand-in for the same sample-app video view under the package the home fragment's parts
// import (com.tv.example.widget.media); it is tv.danmaku.ijk.media.example.widget.media.IjkVideoView2.
package com.tv.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;

public class IjkVideoView2 extends tv.danmaku.ijk.media.example.widget.media.IjkVideoView2 {
    public IjkVideoView2(Context context) {
        super(context);
    }

    public IjkVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
