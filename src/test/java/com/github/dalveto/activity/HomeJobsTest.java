/*
 * Drives the home screen through Robolectric. Each test starts from Launch.toHome, then clicks
 * tiles, sends keys or lets time pass the way a user would. A test checks what a click started by
 * taking the next started intent from Launch.next and, where it matters, opening that screen with
 * app.open. startState resets the sign-in and common-video singletons, which live in static fields
 * and outlive a test, and leave closes the Launch afterwards. Tests that need a user have Screens
 * confirm the login QR, then poll with until for the user info to appear.
 */
package com.github.dalveto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Launch.find;
import static start.Launch.next;
import static start.Launch.run;
import static start.Launch.until;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.SellaRia.PlayLIstController;
import com.activity.SongListOfSingerActivity;
import com.activity.VideoPlayerYingActivity;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.github.dalveto.fragment.ContentFragment;
import com.jaldavio.view.ExitDialogView;
import com.pc.chbase.BaseConfig;
import com.utils.MyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import lptv.activity.PersonalCenterActivity;
import start.Launch;

/**
 * The home screen's jobs, each reached the way a user reaches it: from the launcher, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * One Launch per test instance. toHome, open and close all go through it.
     */
    private final Launch app = new Launch();

    /** As the app starts: signed out, no common-video list (both live on in static fields). */
    @Before
    public void startState() {
        // These resets run before every toHome, so a sign-in or a common-video list from an
        // earlier test in the same JVM cannot carry over. The login-dialog checks rely on home
        // starting signed out.
        UserControl.getInstance().clearUserInfo();
        LoginControl.getInstance().clearToken();
        PlayLIstController.getInstance().setCommonVideo(null);
    }

    @After
    public void leave() {
        // JUnit runs this after every test, pass or fail, so the Launch is closed even when an
        // assertion stops a test early.
        app.close();
    }

    /**
     * performClick returns false when no click listener is set, so a dead button fails here rather
     * than later. The 200 ms run afterwards lets the click's effects land, such as a started
     * intent or a shown dialog, before the caller asserts.
     */
    private static void click(MainActivity home, int id) {
        assertTrue(home.findViewById(id).performClick());
        run(200);
    }


    @Test
    public void homeFillsItsTabsFromTheTitleAssetAndItsTilesOpenTheirScreens() {
        MainActivity home = app.toHome();
        // MyTitle.json: seven tabs, a page each
        assertEquals(7, ((ViewPager) home.findViewById(R.id.vp_content)).getAdapter().getCount());
        // The title row and the pager must agree: seven titles, seven pages.
        assertEquals(7, ((HorizontalGridView) home.findViewById(R.id.hg_title)).getAdapter().getItemCount());
        click(home, R.id.view1);
        // Each tile's intent is taken right after its own click, so the order of next() calls
        // follows the order of clicks.
        Intent list = next();
        SongListviewActivity songs = app.open(list, SongListviewActivity.class);
        // The first tile carries topic id 447 and its name as extras; SongJobsTest opens the same
        // topic 447 by link.
        assertEquals(447, list.getIntExtra("id", 0));
        assertEquals("新歌速递", list.getStringExtra("name"));
        assertTrue(!songs.isFinishing());

        click(home, R.id.view5);
        app.open(next(), SearchActivity.class);

        click(home, R.id.view6);
        Intent collect = next();
        app.open(collect, ClickedBroadcastCollectListActivity.class);
        // The collect tile passes defaultTab 2, the index SongJobsTest uses to open the favourites
        // tab.
        assertEquals(2, collect.getIntExtra("defaultTab", 0));
    }

    @Test
    public void newSongRowsFillFromTheServerAndPlayOnceSignedIn() throws Exception {
        MainActivity home = app.toHome();
        TextView first = home.findViewById(R.id.tv_songs_name_item1);
        // The rows fill from a server answer, so the test polls up to 5000 ms for the first title
        // before it reads any other row.
        until("the new-songs rows", 5000, () -> "茉莉花".equals(first.getText().toString()));
        assertEquals("陈雨桐", ((TextView) home.findViewById(R.id.tv_songs_singer_item1)).getText().toString());
        assertEquals("阿里郎", ((TextView) home.findViewById(R.id.tv_songs_name_item5)).getText().toString());

        // signed out, a row asks for sign-in and plays nothing
        click(home, R.id.ly_songs_new_item2);
        // Signed out, the click starts nothing: next() yields null, and the login dialog held in
        // MyUtil.LoginDialog shows instead.
        assertNull(next());
        assertTrue(MyUtil.LoginDialog.isShowing());
        assertNotNull(find(MyUtil.LoginDialog.getWindow().getDecorView(), LoginDialogView.class));

        // the phone confirms the login QR; the TV picks the token up and reads the user
        screens.Screens.confirmLoginOnPhone();
        // Sign-in counts as done once UserControl holds user info. The 15 s bound leaves time for
        // the token to be picked up and the user to be read.
        until("the sign-in", 15000, () -> UserControl.getInstance().getUserInfo() != null);
        click(home, R.id.ly_songs_new_item2);
        Intent play = next();
        assertNotNull(play);
        // Only the target component is compared, not the extras. Row item2 must make 送别 the
        // current song.
        assertEquals(PlayLIstController.getInstance().getNewPlayIntent(home).getComponent(), play.getComponent());
        assertEquals("送别", PlayLIstController.getInstance().getmCurrentPlaySong().name);
    }

    @Test
    public void theBannerStepsThroughThePlayListAndPlaysThePosterShown() throws Exception {
        MainActivity home = app.toHome();
        com.youth.banner.Banner banner = home.findViewById(R.id.banner_view);
        // More than one poster is needed, or the next-song key would have nowhere to step.
        until("the play list's posters", 5000, () -> banner.getRealCount() > 1);
        banner.isAutoLoop(false).stop(); // only the key moves it here, not its 3 s turn
        int first = banner.getCurrentItem();
        click(home, R.id.layout_banner_next_song);
        // With auto-loop stopped, the one click must move the banner exactly one step, for example
        // from item 1 to item 2.
        assertEquals(first + 1, banner.getCurrentItem());
        screens.Screens.confirmLoginOnPhone();
        until("the sign-in", 15000, () -> UserControl.getInstance().getUserInfo() != null);
        // Play needs a signed-in user, which is why the sign-in sits between the two clicks.
        click(home, R.id.layout_banner_play_song);
        assertNotNull(next());
        assertNotNull(PlayLIstController.getInstance().getmCurrentPlaySong());
    }

    /** Home left while its 儿童 tab still waits for its songs: the late answer is let go. */
    @Test
    public void leavingHomeWhileATabsSongsAreOnTheirWay() throws Exception {
        MainActivity home = app.toHome();
        ((ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(3);
        // A one-element array, because the lambda passed to until cannot assign a local variable.
        ContentFragment[] tab = new ContentFragment[1];
        until("the 儿童 tab", 5000, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // getArguments is read without a null check, so every ContentFragment on the
                // manager must carry arguments, or the poll throws. The tab is picked by a
                // bundleKeyTabCode ending in a198.
                if (f instanceof ContentFragment && f.getArguments().getString("bundleKeyTabCode", "").endsWith("a198")) tab[0] = (ContentFragment) f;
            }
            // The poll also waits for the fragment's private thread, read by reflection, to reach
            // TERMINATED. By then its rows have been handed over, and the loop below can drain
            // them.
            return tab[0] != null && ReflectionHelpers.<Thread>getField(tab[0], "thread").getState() == Thread.State.TERMINATED;
        });
        // its rows, read on a thread of its own, are handed to the main thread, which then sends
        // for its songs; home goes before the answer
        android.os.Handler rows = ReflectionHelpers.getField(tab[0], "mHandler");
        // The message code is read by reflection from the fragment class, so the loop checks the
        // exact code the fragment posts.
        int add = ReflectionHelpers.getStaticField(ContentFragment.class, "MSG_ADD_ITEM");
        while (rows.hasMessages(add)) shadowOf(Looper.getMainLooper()).runOneTask();
        // Pause, stop and destroy are called in the system's order, so home's teardown runs as it
        // would when the user leaves.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        // No assertion follows. The test passes if the 1.5 s of work after destruction, the late
        // answer included, runs without throwing.
        run(1500);
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        MainActivity home = app.toHome();
        // onKeyDown is called directly rather than dispatched, so only home's own back handling is
        // exercised.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(200);
        // The latest dialog must be the exit view, and home must not be finishing: back asks
        // first, it does not leave.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), ExitDialogView.class));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void topBarButtonsOpenTheirScreensAndVipAsksForSignIn() {
        MainActivity home = app.toHome();
        // Search, lists and personal centre need no sign-in, so each click starts its screen
        // straight away.
        click(home, R.id.linearlayout_1);
        app.open(next(), SearchActivity.class);
        click(home, R.id.linearlayout_2);
        app.open(next(), ClickedBroadcastCollectListActivity.class);
        click(home, R.id.linearlayout_4);
        app.open(next(), PersonalCenterActivity.class);

        // VIP and phone-connect need a signed-in user: the login dialog comes up instead
        click(home, R.id.main_view_vip);
        // VIP also shows the buy_string toast. The dialog is then dismissed, so the phone-connect
        // press has to bring it up again.
        assertNull(next());
        assertEquals(home.getString(R.string.buy_string), ShadowToast.getTextOfLatestToast());
        assertTrue(MyUtil.LoginDialog.isShowing());
        MyUtil.LoginDialog.dismiss();
        click(home, R.id.linearlayout_3);
        assertNull(next());
        assertTrue(MyUtil.LoginDialog.isShowing());
        // Neither press set a token.
        assertEquals("", BaseConfig.TOKEN);
    }

    @Test
    public void leftWithoutAKeyAScreenGivesWayToTheCommonVideo() {
        MainActivity home = app.toHome();
        // the common-video list home's start fetched from the server's common_play
        until("the common videos", 5000, () -> PlayLIstController.getInstance().getmCommonvideoList() != null);
        // startMe starts the singer screen from home; next() takes that intent, and app.open
        // builds the screen.
        SongListOfSingerActivity.startMe(home, "", "陈雨桐");
        SongListOfSingerActivity singer = app.open(next(), SongListOfSingerActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home); // the system's part: home goes behind
        // Launch.pass moves time four minutes ahead with no key pressed yet.
        Launch.pass(Duration.ofMinutes(4));
        // The key goes to the singer screen, the one in front, and restarts the idle count.
        singer.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Launch.pass(Duration.ofMinutes(4));
        assertNull("a key restarts the idle time", next());
        // Four minutes after the key brought nothing, and six bring the video. So the idle limit
        // pinned here is above 4 and at most 6 minutes after the last key.
        Launch.pass(Duration.ofMinutes(2));
        Intent video = next();
        app.open(video, VideoPlayerYingActivity.class);
        // The started player must carry isCommonvideo set to true, which sets this start apart
        // from a normal play.
        assertTrue(video.getBooleanExtra("isCommonvideo", false));
    }
}
