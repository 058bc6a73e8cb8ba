/*
 * A nested helper turns a leanback zoom constant into a scale factor once, in its constructor.
 * After that, each focus change goes through onItemFocused, which marks the view selected,
 * animates it to that scale or back to 1, and, if the dimmer flag is set, sets the view's alpha.
 */
package com.github.dalveto.widgets.focus;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.FocusHighlight;

/**
 * 条目获得焦点时的放大效果（可选变暗未选中条目），供自定义 Presenter 在焦点监听里调用。
 */
public class MyFocusHighlightHelper {

    public static class BrowseItemFocusHighlight {

        private static final int DURATION_MS = 150;
        private static final float DIM_ALPHA = 0.7f;

        private final float mScale;
        private final boolean mUseDimmer;

        /**
         * zoomIndex is one of FocusHighlight.ZOOM_FACTOR_*; an unknown index means no zoom.
         */
        public BrowseItemFocusHighlight(int zoomIndex, boolean useDimmer) {
            mScale = getScale(zoomIndex);
            mUseDimmer = useDimmer;
        }

        /**
         * Any unknown index falls to the default 1f, so that helper only toggles selection and
         * alpha. For example, ZOOM_FACTOR_MEDIUM gives 1.1f, a 10% enlargement.
         */
        private static float getScale(int zoomIndex) {
            switch (zoomIndex) {
                case FocusHighlight.ZOOM_FACTOR_XSMALL:
                    return 1.025f;
                case FocusHighlight.ZOOM_FACTOR_SMALL:
                    return 1.04f;
                case FocusHighlight.ZOOM_FACTOR_MEDIUM:
                    return 1.1f;
                case FocusHighlight.ZOOM_FACTOR_LARGE:
                    return 1.14f;
                default:
                    return 1f;
            }
        }

        public void onItemFocused(View view, boolean hasFocus) {
            view.setSelected(hasFocus);
            float scale = hasFocus ? mScale : 1f;
            // The 150 ms animation starts from whatever scale the view has now, so losing focus
            // part way through shrinks the view from its partial size back to 1.
            ViewCompat.animate(view).scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start();
            if (mUseDimmer) {
                // Alpha changes at once, without animation: 1 when focused and 0.7 otherwise.
                view.setAlpha(hasFocus ? 1f : DIM_ALPHA);
            }
        }
    }
}
