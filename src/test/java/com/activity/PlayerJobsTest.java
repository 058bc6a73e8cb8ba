package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.control.SongControl;
import com.model.entity.TopicNewInfo;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppConfig;
import com.control.UserControl;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SongListviewActivity;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.utils.MyUtil;
import com.zensaTra.model.SongInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lptv.bean.SearchSinger;
import lptv.http.httpInterface.CommonInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import screens.Screens;

/**
 * Singing: the players the app opens for a queued song, against the stand-in server and its
 * media, through the stand-in player on Android's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = screens.PlatformVideoView.class)
public class PlayerJobsTest {

    /** The sources the players' MediaPlayers were given, in order (server paths). */
    private static final List<String> played = new ArrayList<>();

    private static String media(String code) {
        return "/media/" + code + ".wav";
    }

    /** A source as the MediaPlayer was given it, without the server's address. */
    private static String source(DataSource source) {
        return ReflectionHelpers.getField(source, "dataSource").toString().replace(System.getProperty("kcktv.server"), "");
    }

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /**
     * The host's part: Robolectric's MediaPlayer is told what a device would read from a source
     * (the stand-in server's songs are one-second WAVs), and the TV has its uid.
     */
    @Before
    public void host() throws Exception {
        played.clear();
        Screens.media(source -> played.add(source(source)));
        LoginControl.getInstance().setUidDate(DeviceUuidFactory.getDeviceId());
        PlayLIstController.getInstance().clearPlayList();
        leave();
    }

    /** The screens a test opened, left (destroyed) after it, so none of them hears later events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        BaseConfig.Is_Need_roll = false;
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Signs out locally, so later tests start signed out with an empty queue. */
    @After
    public void leave() throws Exception {
        Screens.settle(); // replies still on their way reach the screens that asked
        // the host's part: the system names the task's top screen (home, once a player leaves)
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.github.dalveto.activity.MainActivity.class);
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        LoginControl.getInstance().clearToken();
        UserControl.getInstance().clearUserInfo();
        PlayLIstController.getInstance().clearPlayListCache();
        FavoriteController.getInstance().clearFavoriteArrayList();
        PlayLIstController.getInstance().setmCurrentPlaySong(null);
        // a fresh device: HD, as stored
        PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
        AppConfig.LOCALFORMAT = "0";
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.song_list_recylerview);
    }

    private static View row(RecyclerView rv, int position, int button) throws InterruptedException {
        rv.scrollToPosition(position);
        Screens.settle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(button);
    }

    private static List<String> queue() {
        List<String> out = new ArrayList<>();
        for (SongInfo s : PlayLIstController.getPlaySongList()) out.add(s.code);
        return out;
    }

    /** The codes on the server's sung list of this TV, latest first. */
    private static List<String> sung() throws InterruptedException {
        List<String> out = new ArrayList<>();
        screens.Reply reply = new screens.Reply();
        CommonInterface.PLAYSONGS("已唱歌曲", 1, reply);
        Screens.waitFor("the sung list", () -> reply.done);
        if (reply.failCode == null) {
            for (SongInfo s : ((SearchSinger) lptv.auxiliaryclass.DataFactory.getInstanceByJson(reply.data.toString(), SearchSinger.class)).getData()) out.add(s.code);
        }
        return out;
    }

    /** The topic 新歌推荐 (songs 10000001, 10000009, 10000006 ... free first). */
    private static SongListviewActivity topic() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kcktv://songs?name=%E6%96%B0%E6%AD%8C%E9%80%9F%E9%80%92&contentCode=K%E6%AD%8C&id=447"))
                .setClass(RuntimeEnvironment.getApplication(), SongListviewActivity.class);
        SongListviewActivity songs = open(SongListviewActivity.class, intent);
        Screens.waitFor("the topic's songs", () -> list(songs).getAdapter() != null && list(songs).getAdapter().getItemCount() == 8);
        return songs;
    }

    private static boolean sungLast(String... codes) {
        try {
            List<String> sung = sung();
            return sung.size() >= codes.length && sung.subList(0, codes.length).equals(List.of(codes));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A song queued from a topic's list and another sung from its row at once: the player the play
     * type chooses opens, the server gets each song as sung, the queued one follows on completion
     * and the player closes at the end of the queue.
     */
    private static void singTheQueue(Class<? extends Activity> chosen) throws Exception {
        Screens.signIn();
        PlayLIstController.getInstance().clearPlayList();
        SongListviewActivity songs = topic();
        RecyclerView rv = list(songs);
        row(rv, 1, R.id.btn_add).performClick();
        Screens.waitFor("one queued", () -> queue().size() == 1);
        row(rv, 0, R.id.btn_play).performClick();
        Intent intent = shadowOf(songs).getNextStartedActivity();
        assertEquals(chosen.getName(), intent.getComponent().getClassName());
        Activity player = open(chosen, intent);
        Screens.surface(player);
        Screens.waitFor("both songs sung, in order", () -> sungLast("10000009", "10000001"));
        Screens.waitFor("the player closed", player::isFinishing);
        assertEquals(List.of(), queue());
        assertEquals(List.of(media("10000001"), media("10000009")), played);
    }

    @Test
    public void theSoftPlayerSingsTheQueue() throws Exception {
        PlayLIstController.getInstance().setPlayType(2);
        singTheQueue(VideoPlayerRuanActivity.class);
    }

    @Test
    public void theHardPlayerSingsTheQueue() throws Exception {
        PlayLIstController.getInstance().setPlayType(0);
        singTheQueue(VideoPlayerYingActivity.class);
    }

    /**
     * A guest on a topic's list, on a new TV, has pay songs pushed from the phone (as WsConfig hands
     * them on): each one sung uses a free song, and once they are used up the player asks the
     * server, is refused, and the screen beneath shows the login prompt; nothing more plays.
     */
    @Test
    public void aGuestsPaySongsUseUpTheFreeSongsAndThenBringTheLoginPrompt() throws Exception {
        LoginControl.getInstance().setUidDate("tv-" + java.util.UUID.randomUUID());
        PlayLIstController.getInstance().setPlayType(2);
        open(SongListOfMusciMagazineActivity2.class, Screens.intent(SongListOfMusciMagazineActivity2.class)
                .putExtra(SongListOfMusciMagazineActivity2.TOPICS_ID, "447"));
        SongInfo pay = new SongInfo();
        pay.code = "10000005";
        pay.name = "草原之夜";
        pay.is_pay = 1;
        for (int i = 1; i <= 4; i++) {
            PlayLIstController.getInstance().playSongAtOnce(pay, RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity player = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            Screens.surface(player);
            if (i == 4) break;
            Screens.waitFor("the pay song sung", player::isFinishing);
            // a guest is offered sign-in after a song too; the prompt looked for below is the refusal's
            if (MyUtil.LoginDialog != null) MyUtil.LoginDialog.dismiss();
        }
        Screens.waitFor("the login prompt", () -> MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing());
        Screens.settle();
        assertEquals(List.of(media("10000005"), media("10000005"), media("10000005")), played);
    }

    /** Signed in, the topic's second song queued and its first sung now: the hard player playing it. */
    private VideoPlayerRuanActivity playingWithOneQueued() throws Exception {
        Screens.signIn();
        PlayLIstController.getInstance().clearPlayList();
        SongListviewActivity songs = topic();
        row(list(songs), 1, R.id.btn_add).performClick();
        Screens.waitFor("one queued", () -> queue().size() == 1);
        row(list(songs), 0, R.id.btn_play).performClick();
        VideoPlayerRuanActivity player = open(VideoPlayerRuanActivity.class, shadowOf(songs).getNextStartedActivity());
        IjkVideoView vv = player.findViewById(R.id.vv);
        Screens.waitFor("the song playing", vv::isPlaying);
        return player;
    }

    /**
     * The control bar on a playing song: pause holds it, pause again resumes, favourite adds it,
     * standard definition is stored and the song starts again from its SD
     * source, next plays the queued song (in SD).
     */
    @Test
    public void theControlBarPausesResumesSwitchesToStandardAndSkips() throws Exception {
        VideoPlayerRuanActivity player = playingWithOneQueued();
        IjkVideoView vv = player.findViewById(R.id.vv);
        View bar = player.controler.getContentView();

        bar.findViewById(R.id.btn_pause).performClick();
        Screens.settle();
        assertFalse(vv.isPlaying());
        assertEquals(List.of(media("10000001")), played);
        bar.findViewById(R.id.btn_pause).performClick();
        assertTrue(vv.isPlaying());
        // paused again (no time passes), so the one-second song is still on while the dialogs show
        bar.findViewById(R.id.btn_pause).performClick();

        bar.findViewById(R.id.btn_favorite).performClick();
        Screens.waitFor("the favourite", () -> FavoriteController.getInstance().getFavoriteArrayList().containsKey("10000001"));

        bar.findViewById(R.id.btn_change_Sharpness).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Standard_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(1, PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
        Screens.waitFor("the SD source", () -> played.size() == 2);
        assertEquals(media("10000001") + "?track=2", played.get(1));

        bar.findViewById(R.id.btn_next_song).performClick();
        Screens.waitFor("the queued song sung", () -> sungLast("10000009"));
        assertEquals(List.of(media("10000001"), media("10000001") + "?track=2", media("10000009") + "?track=2"), played);
    }

    /** A song sung now, signed in, in the player the play type chooses. */
    private static Activity singNow(int playType, Class<? extends Activity> chosen) throws Exception {
        Screens.signIn();
        PlayLIstController.getInstance().clearPlayList();
        PlayLIstController.getInstance().setPlayType(playType);
        SongInfo song = new SongInfo();
        song.code = "10000001";
        song.name = "茉莉花";
        PlayLIstController.getInstance().playSongAtOnce(song, RuntimeEnvironment.getApplication());
        Activity player = open(chosen, Screens.started(chosen));
        Screens.surface(player);
        return player;
    }

    /**
     * A source that never gets ready: each player reloads it twice at 15 s, then tries its plain
     * address, and 10 s later goes on (here to the end of the queue).
     */
    @Test
    public void aSongThatNeverLoadsIsTriedAgainAndThenLeft() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source(source));
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, -1);
        });
        Screens.network(true); // the TV is online, the source just never loads
        for (int type : new int[]{2, 0}) {
            Activity player = singNow(type, type == 2 ? VideoPlayerRuanActivity.class : VideoPlayerYingActivity.class);
            for (int i = 0; i < 14 && !player.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                Screens.settle();
            }
            assertTrue(player + " still waiting", player.isFinishing());
            leave();
        }
    }

    /**
     * The network goes while a song plays: the player drops that song's part-loaded copy (not
     * another song's) and leaves 3 s later.
     */
    @Test
    public void losingTheNetworkDropsThePartLoadedSongAndLeaves() throws Exception {
        VideoPlayerRuanActivity player = playingWithOneQueued();
        java.io.File dir = new java.io.File(com.vip.sdk.download.FileDirManager.getFilePath());
        java.io.File mine = new java.io.File(dir, "10000001-0.mp4.download");
        java.io.File other = new java.io.File(dir, "10000009-0.mp4.download");
        assertTrue(mine.createNewFile() && other.createNewFile());
        try {
            Screens.network(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(mine.exists());
            assertTrue(other.exists());
            assertTrue(player.isFinishing());
        } finally {
            Screens.network(true);
            PlayLIstController.getInstance().clearPlayList(); // the queued song stays unsung
        }
    }

    /** Storage allowed when the hard player asks at its start: it stays and plays. */
    @Test
    public void theHardPlayerStaysWhenStorageIsAllowed() throws Exception {
        Activity player = singNow(0, VideoPlayerYingActivity.class);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // the system's answer: storage granted; WRITE_SETTINGS is never granted this way
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = android.Manifest.permission.WRITE_SETTINGS.equals(asked.requestedPermissions[i])
                    ? android.content.pm.PackageManager.PERMISSION_DENIED : android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        player.onRequestPermissionsResult(1, asked.requestedPermissions, answers);
        assertFalse(player.isFinishing());
    }

    /**
     * A topic opened in the list player the play type chooses: the small video goes full screen on
     * a click and the topic's rows play in order.
     */
    private static Activity playTopicRows(int playType, Class<? extends Activity> chosen) throws Exception {
        Screens.signIn();
        PlayLIstController.getInstance().setPlayType(playType);
        MyUtil.ToLiveVideo("新歌推荐", "447", RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(chosen.getName(), intent.getComponent().getClassName());
        Activity player = open(chosen, intent);
        Screens.surface(player);
        // a click on the small video makes it fill the screen
        View video = player.findViewById(R.id.vvcontain);
        video.performClick();
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        List<String> rows = new ArrayList<>();
        for (String code : new String[]{"10000001", "10000009", "10000006", "10000024", "10000027", "10000029", "10000005", "10000020"}) rows.add(media(code));
        Screens.waitFor("the topic's rows played", () -> played.size() >= rows.size());
        assertEquals(rows, played.subList(0, rows.size()));
        return player;
    }

    @Test
    public void theTopicListPlayersPlayTheirRowsInOrder() throws Exception {
        playTopicRows(0, ListPlayActivity.class);
        leave();
        Screens.settle();
        played.clear();
        Activity soft = playTopicRows(2, NewListPlayActivity.class);
        Screens.waitFor("the list player closed at the end", soft::isFinishing);
    }

    /**
     * Idle media: from the app's start (the splash leaves its start list), home fetches the idle
     * list; left alone for its idle time, home opens the hard player in idle mode; it shows the
     * server's pictures and any key goes back to a home that stays.
     */
    @Test
    public void idleMediaShowsTheServersPicturesAndAnyKeyGoesHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity splash = open(WelcomeActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Intent[] next = new Intent[1];
        Screens.waitFor("the home screen", () -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        open(MainActivity.class, next[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash); // the system's part: the finished splash goes
        Screens.waitFor("the idle list", () -> PlayLIstController.getInstance().getmCommonvideoList() != null);
        Screens.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isCommonvideo", false));
        VideoPlayerYingActivity idle = open(VideoPlayerYingActivity.class, intent);
        Screens.settle();
        assertTrue(idle.findViewById(R.id.img_gongbo).isShown());
        assertTrue(idle.findViewById(R.id.exit_gongbo).isShown());

        idle.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(idle.isFinishing());
        MainActivity home = open(MainActivity.class, shadowOf(idle).getNextStartedActivity());
        Screens.settle();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * In the player, the queue panel lists the queued songs, the song picker opens instead (its
     * pinyin list: key 7 offers 7, S, T and U, and S lists the songs whose initials start with S),
     * and the sound dialog raises the tone.
     */
    @Test
    public void thePlayersPanelsShowTheQueueAndThePicker() throws Exception {
        VideoPlayerRuanActivity player = playingWithOneQueued();
        IjkVideoView vv = player.findViewById(R.id.vv);
        View bar = player.controler.getContentView();
        bar.findViewById(R.id.btn_pause).performClick();

        bar.findViewById(R.id.btn_selected).performClick();
        View queued = player.findViewById(R.id.selectsongfragment);
        Screens.waitFor("the queue panel", () -> Screens.texts(queued).toString().contains("送别"));
        bar.findViewById(R.id.btn_addsong).performClick();
        View picker = player.findViewById(R.id.addsongfragment);
        Screens.waitFor("the song picker's menu", () -> Screens.texts(picker).contains("拼音点歌"));
        assertFalse(Screens.texts(queued).toString().contains("送别"));
        Screens.click(picker, "拼音点歌");
        Screens.waitFor("the pinyin list", () -> Screens.texts(picker).contains("茉莉花"));
        Screens.click(picker, "STU");
        View popup = picker.findViewById(R.id.t9_show_view);
        assertEquals(List.of("S", "T", "7", "U"), Screens.texts(popup));
        Screens.click(popup, "S");
        Screens.waitFor("the songs for S", () -> Screens.texts(picker).contains("四季歌") && !Screens.texts(picker).contains("茉莉花"));

        // the sound dialog opens on the tone row; RIGHT raises the tone, which the player applies
        bar.findViewById(R.id.btn_sound_console).performClick();
        android.app.Dialog sound = ShadowDialog.getLatestDialog();
        assertTrue(sound.isShowing());
        sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Screens.waitFor("a higher tone", () -> vv.getAudioPitch() > 1f);
    }

    /**
     * With room on the device the hard player plays a network song through the video cache, which
     * keeps it where local copies are looked for: the next time the song plays from that file.
     */
    @Test
    public void theHardPlayerCachesANetworkSongAndPlaysTheCopyNextTime() throws Exception {
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        // a new process: the app's video cache is made again, in this test's files
        ReflectionHelpers.setStaticField(com.pc.parentcalendar.PcApplication.class, "sProxy", null);
        Screens.signIn();
        PlayLIstController.getInstance().setPlayType(0);
        SongListviewActivity songs = topic();
        java.io.File copy = new java.io.File(com.vip.sdk.download.FileDirManager.getFilePath(),
                com.SellaRia.MyMd5FileNameGenerator.getExtension(System.getProperty("kcktv.server") + media("10000001")));
        for (int i = 0; i < 2; i++) {
            row(list(songs), 0, R.id.btn_play).performClick();
            Activity player = open(VideoPlayerYingActivity.class, shadowOf(songs).getNextStartedActivity());
            Screens.surface(player);
            Screens.waitFor("the player closed", player::isFinishing);
            Screens.waitFor("the cached copy", () -> copy.length() > 1000);
        }
        assertEquals(media("10000001"), played.get(0));
        assertEquals(copy.getAbsolutePath(), played.get(played.size() - 1));
    }

    /** A song whose play address was cached over a day ago is asked for again, not given the old one. */
    @Test
    public void aDayOldCachedPlayAddressIsAskedForAgain() throws Exception {
        PlayLIstController list = PlayLIstController.getInstance();
        SongInfo cached = new SongInfo();
        cached.code = "10000004";
        cached.palyUrl = "/old/10000004.wav";
        list.getCacheMap().put(cached.code, cached);
        list.cachetime = System.currentTimeMillis() - Duration.ofDays(2).toMillis();
        SongInfo song = new SongInfo();
        song.code = cached.code;
        list.checkSongUrl(song, null);
        Screens.waitFor("the new address", () -> song.palyUrl != null && song.palyUrl.startsWith(System.getProperty("kcktv.server")));
    }

    /** The player menu's hot videos are paged from the cached list; 商城 is left out of its page. */
    @Test
    public void hotVideosArePagedFromTheCachedList() {
        SongControl songs = SongControl.getInstance();
        ArrayList<TopicNewInfo> saved = songs.videoHot;
        try {
            songs.videoHot = hot("A", "B", "C");
            assertEquals(3, songs.getVideoHot(1, 4).data.size());
            songs.videoHot = hot("A", "B", "C", "商城", "E", "F", "G", "H", "I", "J");
            assertEquals(2, songs.getVideoHot(1, 4).last_page);
            assertEquals(4, songs.getVideoHot(1, 4).data.size());
        } finally {
            songs.videoHot = saved;
        }
    }

    private static ArrayList<TopicNewInfo> hot(String... names) {
        ArrayList<TopicNewInfo> list = new ArrayList<>();
        for (String name : names) {
            TopicNewInfo topic = new TopicNewInfo();
            topic.name = name;
            list.add(topic);
        }
        return list;
    }
}
