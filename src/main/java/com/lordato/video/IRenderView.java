package com.lordato.video;

import android.view.View;

/**
 * 视频渲染视图(SurfaceView 或 TextureView)
 */
public interface IRenderView {
    View getView();
}
