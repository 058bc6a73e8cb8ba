package com.pc.parentcalendar.activity;

import static org.junit.Assert.assertEquals;
import static screens.Screens.click;
import static screens.Screens.intent;
import static screens.Screens.open;
import static screens.Screens.started;
import static screens.Screens.texts;
import static screens.Screens.waitFor;

import android.view.View;

import com.activity.MovieActivity;
import com.activity.SongListOfMusciMagazineActivity2;
import com.boosoo.kcktv.R;
import com.quanovo.MusicMagazineActivity;
import com.quanovo.SelectedFragmentActivity;
import com.quanovo.SongSelectActivity;
import com.quarevex.MycenterFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Screens;

/**
 * The older home against the stand-in server: its tabs, the tiles each tab gets from the server's
 * tab topics and what they open, the "my" tab's login panel, and the bottom menu's screens. (The
 * screen is never destroyed here: its onDestroy ends the process.)
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The older home ends the process when it is destroyed; here that end is stopped. */
    @After
    public void leave() {
        Screens.exitStatus(Screens::closeAll);
    }

    @Test
    public void startsWithItsTabsWhoseTilesOpenTheirScreens() throws Exception {
        MainActivity home = open(MainActivity.class, intent(MainActivity.class));
        assertEquals(Arrays.asList("首页", "分类", "推荐", "我的", "会员", "设置"), texts(home.findViewById(R.id.nav_bar)));

        View hot = home.mAllFragment[0].getView().findViewById(R.id.view1);
        waitFor("the hot tab's tiles", () -> hot.isShown() && hot.hasOnClickListeners());
        click(hot);
        assertEquals("447", started(SongListOfMusciMagazineActivity2.class).getStringExtra(SongListOfMusciMagazineActivity2.TOPICS_ID));

        home.mNavBar.mBtnList[1].performClick();
        View sorts = home.mAllFragment[1].getView().findViewById(R.id.view1_sort);
        waitFor("the sorts tab's tiles", () -> sorts.isShown() && sorts.hasOnClickListeners());
        click(sorts);
        assertEquals("448", started(MusicMagazineActivity.class).getStringExtra("topicsid"));

        home.mNavBar.mBtnList[2].performClick();
        View recommend = home.mAllFragment[2].getView().findViewById(R.id.view1_recom);
        waitFor("the recommend tab's tiles", () -> recommend.isShown() && recommend.hasOnClickListeners());
        click(recommend);
        assertEquals("453", started(MovieActivity.class).getStringExtra("topicsid"));

        home.mNavBar.mBtnList[3].performClick();
        MycenterFragment mine = (MycenterFragment) home.mAllFragment[3];
        waitFor("the login panel", mine.mLoginCodeView::isShown);

        click(home.findViewById(R.id.select_song));
        started(SongSelectActivity.class);
        click(home.findViewById(R.id.song_fav));
        started(SelectedFragmentActivity.class);
    }
}
