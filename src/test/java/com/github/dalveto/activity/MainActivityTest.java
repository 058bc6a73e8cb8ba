package com.github.dalveto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewpager.widget.ViewPager;

import com.boosoo.kcktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** The home screen inflates its tab row from MyTitle.json and a pager of tab pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeFillsTabRowAndPagerFromTheTitleAsset() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        HorizontalGridView tabs = activity.findViewById(R.id.hg_title);
        ViewPager pager = activity.findViewById(R.id.vp_content);
        for (int i = 0; i < 50 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(pager.getAdapter());
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, tabs.getAdapter().getItemCount());
        screens.Screens.settle();
        screens.Screens.close(home);
    }
}
