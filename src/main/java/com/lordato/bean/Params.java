package com.lordato.bean;

/**
 * LordaToView的播放参数(全局)
 * <p/>
 * surfaceview_textureview: LordaToView.RENDER_SURFACE_VIEW / RENDER_TEXTURE_VIEW, null means
 * SurfaceView. playerType: LordaToView.Ijkplayer / MediaPlayer / ExoMediaPlayer, null means
 * Ijkplayer. soild_soft: LordaToView.Ijkplayer_soft / Ijkplayer_solid. defaulttype: 0 plays
 * palyUrl, anything else palyUrl2. resize: 0 small window, 1 full size.
 */
public class Params {
    public static Integer surfaceview_textureview = null;
    public static Integer playerType = null;
    public static int soild_soft = 0;
    public static int defaulttype = 0;
    public static int resize = 0;
}
