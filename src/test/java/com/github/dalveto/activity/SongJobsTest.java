/*
 * Tests song search, song lists, and the queued, sung and favourite lists. Each screen is built
 * with Robolectric's ActivityController and talks to a local API server, which is started once per
 * JVM. open records every controller, so leave can tear down screens still alive and then clear
 * sign-in, queue and favourites. run advances the main looper in 50 ms steps while sleeping real
 * time, so answers from network threads can arrive; until polls on top of run with a bound. Tests
 * that need a user call signIn first, which also empties this device's queue on the server.
 */
package com.github.dalveto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.NorteNex.Is_RollThead;
import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.UserControl;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.prineVex.view.SingerItemView;
import com.vip.sdk.download.FileDirManager;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongListItemView;

import java.io.File;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lptv.http.httpInterface.CommonInterface;
import lptv.view.listview.MemoryListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Finding songs and keeping lists of them, on the screens the app opens, against the stand-in
 * server: search by initials, a singer's and a topic's song lists, the song-row buttons and the
 * queued / sung / favourite lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class SongJobsTest {
    /**
     * Controllers of every screen built in this test, in build order. leave walks this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        try {
            // The port comes from the kcktv.server system property; if the property is missing,
            // URI.create throws and the whole class fails. A BindException means the port is
            // already taken, which the catch treats as the server being up from an earlier class
            // in this JVM.
            server.ApiServer.start(URI.create(System.getProperty("kcktv.server")).getPort());
        } catch (BindException alreadyRunningInThisJvm) {
            // an earlier test class started it
        }
    }

    /** The TV's uid, as the app's start leaves it (the device id). */
    @Before
    public void device() {
        // Set before each test, so requests carry the device id as the uid. HomeRemoteTest reads
        // the same uid when it posts to the control endpoint.
        LoginControl.getInstance().setUidDate(DeviceUuidFactory.getDeviceId());
    }

    /** Leaves the screens and signs out locally, so later tests start signed out with empty lists. */
    @After
    public void leave() {
        for (ActivityController<?> c : opened) {
            // Screens a test already destroyed itself, as listsLeftBeforeTheyAnswer does, are
            // skipped, so they are not paused a second time.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Sign-out is local only: token, user, cached queue and favourites are cleared in memory.
        // signIn later clears the queue on the server.
        LoginControl.getInstance().clearToken();
        UserControl.getInstance().clearUserInfo();
        PlayLIstController.getInstance().clearPlayListCache();
        FavoriteController.getInstance().clearFavoriteArrayList();
        // A short run lets callbacks queued by the teardown drain before the next test starts.
        run(100);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The 300 ms run that
        // follows lets its first requests go out.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        run(300);
        return c.get();
    }

    private static void run(long ms) {
        // Loops on the wall clock, not on looper time. Each round idles the main looper 50 ms and
        // sleeps 20 ms of real time, so looper time runs ahead of real time while network threads
        // still get time to answer.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked failure, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void until(String what, BooleanSupplier done) {
        // The condition is checked first, so one already true costs nothing. Otherwise the poll
        // runs up to 200 rounds of run(50), at least ten seconds of real time, and the final check
        // gives the failure message.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) run(50);
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        run(100);
    }

    /** The TV shows its login QR, the phone confirms it, the TV's token poll picks it up. */
    private static void signIn() throws Exception {
        screens.Screens.confirmLoginOnPhone();
        // Is_RollThead.StartME is called only after the phone has confirmed. until then waits for
        // user info to appear.
        Is_RollThead.StartME();
        until("the sign-in", () -> UserControl.getInstance().getUserInfo() != null);
        // The extra 500 ms lets work that follows the user read settle before the queue is
        // cleared.
        run(500);
        // this TV's queue on the server may hold songs from an earlier test
        PlayLIstController.getInstance().clearPlayList();
        run(200);
    }

    private static RecyclerView list(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A visible fragment holding the song list wins, because tabbed screens keep hidden
            // fragments with the same view id. Only when no fragment has one is the activity's own
            // view searched, which may give null.
            if (f.getView() != null && !f.isHidden() && f.getView().findViewById(R.id.song_list_recylerview) != null) {
                return f.getView().findViewById(R.id.song_list_recylerview);
            }
        }
        return screen.findViewById(R.id.song_list_recylerview);
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet counts as zero rows, so until can poll a list before its
        // first data arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static SongListItemView row(RecyclerView rv, int position) {
        // Scrolls first and lets layout run, because findViewHolderForAdapterPosition only sees
        // laid-out rows. An off-screen row would give a null holder, and the cast line would
        // throw.
        rv.scrollToPosition(position);
        run(100);
        return (SongListItemView) rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Title and singer of every song row the list has laid out, in order. */
    private static List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so on a long list these are the laid-out rows, not the
        // whole adapter.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.album_tv)).getText() + "/"
                    + ((TextView) rv.getChildAt(i).findViewById(R.id.songer_name)).getText());
        }
        return out;
    }

    private static List<String> queue() {
        List<String> out = new ArrayList<>();
        // Reads the controller's static local queue. The tests poll it until changes made through
        // the server show up.
        for (SongInfo s : PlayLIstController.getPlaySongList()) out.add(s.name);
        return out;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void key(Activity screen, int code) {
        // Both down and up are dispatched, so handlers acting on either edge see a full press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        run(100);
    }

    private static void showTab(ClickedBroadcastCollectListActivity lists, int tab) {
        ((MemoryListView) lists.findViewById(R.id.listview_1)).setSelectionTriggerItemSelect(tab);
        run(500);
    }

    private SongListviewActivity topic447() {
        // A view link whose query carries a name, a contentCode and id=447. setClass aims it at
        // the song-list screen, so no intent resolution is needed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kcktv://songs?name=%E6%96%B0%E6%AD%8C%E9%80%9F%E9%80%92&contentCode=K%E6%AD%8C&id=447"))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SongListviewActivity.class);
        SongListviewActivity songs = open(SongListviewActivity.class, intent);
        // Waiting for exactly eight rows lets callers use rows 0 to 7 without another wait.
        until("the topic's songs", () -> count(list(songs)) == 8);
        return songs;
    }

    @Test
    public void typedInitialsShowTheMatchingSongsAndBackClearsBeforeLeaving() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        // Switches search to songs. Before this, the list shows singer categories, which
        // pickingASingerOpensOnlyThatSingersSongs relies on.
        click(search, R.id.search_song_title);
        // nothing typed: the whole catalogue, a second page once the last row shows
        RecyclerView songs = list(search);
        // Pages hold 30 songs. Scrolling to index 29 shows the last row, and the list asks for the
        // next page.
        until("the first page", () -> count(songs) == 30);
        songs.scrollToPosition(29);
        until("the second page", () -> count(songs) > 30);

        click(search, R.id.t36_C);
        // Typing C narrows the list to the two songs whose initials start with C.
        until("the songs for C", () -> count(list(search)) == 2);
        assertEquals(List.of("草原之夜/赵一鸣", "彩云追月/星河乐队"), shown(list(search)));
        click(search, R.id.t36_Z);
        // Keys append to the typed initials. CZ matches no song, so the list empties rather than
        // keeping C's results.
        assertEquals("CZ", text(search, R.id.t36_content));
        until("no song for CZ", () -> count(list(search)) == 0);
        // Delete drops the last initial, back to C and its two songs.
        click(search, R.id.t36_shanchu);
        until("the songs for C again", () -> count(list(search)) == 2);

        // The first back clears the typed text and keeps the screen open. Only a second back, with
        // nothing typed, finishes it.
        key(search, KeyEvent.KEYCODE_BACK);
        assertEquals("", text(search, R.id.t36_content));
        assertFalse(search.isFinishing());
        key(search, KeyEvent.KEYCODE_BACK);
        assertTrue(search.isFinishing());
    }

    @Test
    public void pickingASingerOpensOnlyThatSingersSongs() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView grid = list(search);
        until("the singer categories", () -> count(grid) > 0);
        click(search, R.id.t36_C);
        // In singer mode the same keys filter singers, and CY leaves just one.
        click(search, R.id.t36_Y);
        until("the singers for CY", () -> count(grid) == 1);
        SingerItemView singer = (SingerItemView) grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("陈雨桐", ((TextView) singer.findViewById(R.id.name)).getText().toString());
        // The click goes to the item's mLayoutAll, not to the row view, and must hit a listener.
        assertTrue(singer.mLayoutAll.performClick());

        // Robolectric's getNextStartedActivity removes the intent it returns, so later checks will
        // not see it again.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SongListviewActivity.class.getName(), next.getComponent().getClassName());
        SongListviewActivity songs = open(SongListviewActivity.class, next);
        until("the singer's songs", () -> count(list(songs)) == 5);
        // Every laid-out row must end with the picked singer's name.
        for (String song : shown(list(songs))) assertTrue(song, song.endsWith("/陈雨桐"));
        assertEquals("陈雨桐", text(songs, R.id.song_list_name1));
        assertEquals("内地女歌手", text(songs, R.id.song_list_description));

        // the category tiles list their own: 综艺歌手 (the tenth) has one singer
        RecyclerView tiles = list(open(SearchActivity.class, new Intent()));
        until("the singer categories", () -> count(tiles) > 0);
        // Index 9 is the tenth tile. Clicking a category replaces the grid in place with that
        // category's singers.
        assertTrue(((SingerItemView) tiles.findViewHolderForAdapterPosition(9).itemView).mLayoutAll.performClick());
        until("the variety singers", () -> count(tiles) == 1);
        assertEquals("阿依古丽", ((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void songListsLoadMoreAndGoBackToTheTop() {
        SongListviewActivity topic = topic447();
        assertEquals("茉莉花/陈雨桐", shown(list(topic)).get(0));

        // Opened with no id, only a name and a cover address. The list expected is the paged
        // guess-you-like list, 30 rows first.
        SongListviewActivity guess = open(SongListviewActivity.class, new Intent()
                .putExtra("name", "猜你喜欢").putExtra("url1", "http://img.example/a_01_2.jpg"));
        RecyclerView rv = list(guess);
        until("guess-you-like", () -> count(rv) == 30);
        rv.scrollToPosition(29);
        until("its second page", () -> count(rv) > 30);
        // After paging, the test scrolls to the true last row, so the top button has distance to
        // cover.
        rv.scrollToPosition(count(rv) - 1);
        run(200);
        click(guess, R.id.song_list_linearlayout_top);
        run(200);
        // A first visible position of 0 shows the top button scrolled all the way back.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void rowButtonsQueuePlayMoveAndDelete() throws Exception {
        signIn();
        // a topic the server no longer has stays open behind: no rows, but its queue count follows
        SongListviewActivity gone = open(SongListviewActivity.class, new Intent()
                .putExtra("id", 999).putExtra("contentCode", "K歌").putExtra("url1", "http://img.example/a_01_2.jpg"));
        SongListviewActivity topic = topic447();
        RecyclerView rv = list(topic);
        // Each add waits for the queue to grow by one before the next press, so the queue order,
        // 茉莉花, 送别, 彩云追月, follows rows 0 to 2.
        for (int i = 0; i < 3; i++) {
            row(rv, i).findViewById(R.id.btn_add).performClick();
            final int n = i + 1;
            until("song " + n + " in the queue", () -> queue().size() == n);
        }
        assertEquals(List.of("茉莉花", "送别", "彩云追月"), queue());
        // text2 shows the queue size as text, here 3.
        assertEquals("3", text(topic, R.id.text2));

        row(rv, 1).findViewById(R.id.btn_play).performClick();
        Intent player = shadowOf(topic).getNextStartedActivity();
        // Only the component is compared. The current song becomes row 1's 送别.
        assertEquals(PlayLIstController.getInstance().getNewPlayIntent(topic).getComponent(), player.getComponent());
        assertEquals("送别", PlayLIstController.getInstance().mCurrentPlaySong.name);

        // Opened without defaultTab, the lists screen shows the queue tab.
        ClickedBroadcastCollectListActivity lists = open(ClickedBroadcastCollectListActivity.class, new Intent());
        RecyclerView queued = list(lists);
        until("the queue tab", () -> count(queued) == 3);
        assertEquals("共3首", text(lists, R.id.text_total));
        // btn_first on row 2 moves 彩云追月 to the front of the queue.
        row(queued, 2).findViewById(R.id.btn_first).performClick();
        until("彩云追月 first", () -> queue().get(0).equals("彩云追月"));
        // This press on row 0 removes 茉莉花, leaving 彩云追月 then 送别.
        row(queued, 0).findViewById(R.id.btn_del_wait).performClick();
        until("茉莉花 deleted", () -> queue().size() == 2);
        assertEquals(List.of("彩云追月", "送别"), queue());
        assertEquals(2, count(queued));
        assertEquals("2", text(lists, R.id.text2));
        // The topic-999 screen, opened first and showing no rows, updates its text2 to 2 as well.
        // The count therefore reaches every open song-list screen, not just the one in front.
        assertEquals("2", text(gone, R.id.text2));
    }

    /** A link to a topic that carries no list code (so no cover address) still lists its songs. */
    @Test
    public void aTopicLinkWithoutItsCodeListsTheSongs() {
        SongListviewActivity songs = open(SongListviewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kcktv://songs?id=447")).setClass(org.robolectric.RuntimeEnvironment.getApplication(), SongListviewActivity.class));
        // Still eight rows, the same as with the full link.
        until("the topic's songs", () -> count(list(songs)) == 8);
    }

    /** The lists screen left before its queue answers: the late answer finds no screen and is let go. */
    @Test
    public void listsLeftBeforeTheyAnswer() throws Exception {
        signIn();
        SongInfo song = new SongInfo();
        // Only the code is set on the song before requestAddSong sends it.
        song.code = "10000001";
        PlayLIstController.getInstance().requestAddSong(song);
        until("a queued song", () -> queue().size() == 1);
        // Opened on tab 2, then switched to tab 0, so the queue tab is created by the switch while
        // the screen is running.
        ClickedBroadcastCollectListActivity lists = open(ClickedBroadcastCollectListActivity.class, new Intent().putExtra("defaultTab", 2));
        ((MemoryListView) lists.findViewById(R.id.listview_1)).setSelectionTriggerItemSelect(0);
        // the queue tab comes up and sends for its list; the screen goes before the answer
        while (lists.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f.getArguments() != null
                && "已点歌曲".equals(f.getArguments().getString("name")))) {
            // One task at a time, so the loop stops as soon as the fragment named 已点歌曲 exists,
            // before its request can be answered.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(lists);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(lists);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(lists);
        // No assertion: the test passes if the late answer is handled without throwing.
        run(1500);
    }

    @Test
    public void favouritesShowInTheirTabAndClearAllEmptiesThem() throws Exception {
        signIn();
        SongListviewActivity topic = topic447();
        RecyclerView rv = list(topic);
        // The favourite button toggles. Rows 0 and 2 are added, row 2 is taken back, then row 1 is
        // added, leaving rows 0 and 1 as favourites.
        row(rv, 0).findViewById(R.id.btn_fav).performClick();
        until("one favourite", () -> FavoriteController.getInstance().getFavoriteArrayList().size() == 1);
        row(rv, 2).findViewById(R.id.btn_fav).performClick();
        until("two favourites", () -> FavoriteController.getInstance().getFavoriteArrayList().size() == 2);
        // a second press takes a favourite back
        row(rv, 2).findViewById(R.id.btn_fav).performClick();
        until("one favourite left", () -> FavoriteController.getInstance().getFavoriteArrayList().size() == 1);
        row(rv, 1).findViewById(R.id.btn_fav).performClick();
        until("two favourites again", () -> FavoriteController.getInstance().getFavoriteArrayList().size() == 2);

        ClickedBroadcastCollectListActivity lists = open(ClickedBroadcastCollectListActivity.class,
                new Intent().putExtra("defaultTab", 2));
        until("the favourites tab", () -> count(list(lists)) == 2);
        // The tab lists the newest favourite first: 送别 (row 1) comes before 茉莉花 (row 0).
        assertEquals(List.of("送别/星河乐队", "茉莉花/陈雨桐"), shown(list(lists)));
        assertEquals("共2首", text(lists, R.id.text_total));

        click(lists, R.id.empty_list);
        // Clear-all asks first; only the dialog's btn_ok clears the list.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(confirm.findViewById(R.id.btn_ok).performClick());
        until("the favourites cleared", () -> count(list(lists)) == 0);
        assertEquals("共0首", text(lists, R.id.text_total));
        // The local favourites map empties too, not just the view.
        assertTrue(FavoriteController.getInstance().getFavoriteArrayList().isEmpty());
        // shown again, the tab reloads from the server
        showTab(lists, 0);
        showTab(lists, 2);
        // After the reload, both the count text and the rows stay at zero, so the list on the
        // server was cleared as well.
        assertEquals("共0首", text(lists, R.id.text_total));
        assertEquals(0, count(list(lists)));
    }

    @Test
    public void sungSongsListAndClear() throws Exception {
        signIn();
        // the player reports the song it plays: it heads the sung list
        screens.Reply report = new screens.Reply();
        // Reports code 10000009 as played. The test then waits on the Reply's done flag before
        // opening the lists.
        CommonInterface.PLAYSONGSURL("播放歌曲接口", "", "10000009", report);
        until("the play report", () -> report.done);
        ClickedBroadcastCollectListActivity lists = open(ClickedBroadcastCollectListActivity.class,
                new Intent().putExtra("defaultTab", 1));
        until("the sung tab", () -> count(list(lists)) > 0);
        // Code 10000009 heads the sung list as 送别 by 星河乐队.
        assertEquals("送别/星河乐队", shown(list(lists)).get(0));
        click(lists, R.id.empty_list);
        // The confirm dialog's ok is pressed without first checking that it shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        until("the sung list cleared", () -> count(list(lists)) == 0);
        // shown again, the tab reloads from the server
        showTab(lists, 0);
        showTab(lists, 1);
        assertEquals(0, count(list(lists)));
        assertEquals("共0首", text(lists, R.id.text_total));
    }

    /** A whole song file (not a part still loading) whose name starts with the code, or null. */
    private static File downloaded(File dir, String code) {
        // listFiles gives null when dir is missing or unreadable, and either that or no match
        // returns null. With several matches, the first in the returned order is used, and that
        // order is not fixed.
        File[] files = dir.listFiles((d, name) -> name.startsWith(code) && !name.endsWith(".tmp"));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void aFavouriteDownloadsItsSongIntoTheAppsFiles() throws Exception {
        signIn();
        SongListviewActivity topic = topic447();
        RecyclerView rv = list(topic);
        row(rv, 1).findViewById(R.id.btn_fav).performClick();
        // The favourites map is keyed by song code, and 10000009 is row 1's song.
        until("the favourite", () -> FavoriteController.getInstance().getFavoriteArrayList().containsKey("10000009"));
        // the host's part: a device with room for songs
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(topic.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        row(rv, 1).findViewById(R.id.btn_downLoad).performClick();
        // The directory polled is the one FileDirManager reports.
        File dir = new File(FileDirManager.getFilePath());
        until("the downloaded song", () -> downloaded(dir, "10000009") != null);
        // More than 1000 bytes, so a real file arrived, not an empty one.
        assertTrue(downloaded(dir, "10000009").length() > 1000);
        // the row followed the download to its end: its button is done
        until("the row's download done", () -> !row(rv, 1).findViewById(R.id.btn_downLoad).isFocusable());
    }
}
