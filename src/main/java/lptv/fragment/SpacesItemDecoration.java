package lptv.fragment;

import android.content.res.Resources;

import lptv.view.focusrecyclerview.SpaceDecoration;

/**
 * The item spacing of the search lists; the same decoration as SpaceDecoration.
 */
public class SpacesItemDecoration extends SpaceDecoration {

    public SpacesItemDecoration(int space) {
        super(space);
    }

    /**
     * Pixels to dp on this screen, rounded: 10 px on a density-2 screen gives 5.
     */
    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
