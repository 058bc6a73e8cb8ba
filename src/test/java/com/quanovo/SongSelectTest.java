/*
 * Drives SongSelectActivity against the server started by Screens, polling with waitFor until
 * asynchronous loads land before asserting. The first test resets login and the play queue through
 * their singletons, adds all hot songs from the first tab, and checks that
 * SelectedFragmentActivity lists them in order. The second walks the singers tab from category to
 * singer to that singer's songs. The server starts once per class, and closeAll finishes opened
 * screens after each test.
 */
package com.quanovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screens.Screens.click;
import static screens.Screens.intent;
import static screens.Screens.open;
import static screens.Screens.texts;
import static screens.Screens.waitFor;

import android.view.View;
import android.view.ViewGroup;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.zensaTra.view.SongListItemView;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Screens;

/** Song select against the stand-in server: its hot-songs tab, "add all", and its singers tab. */
@RunWith(RobolectricTestRunner.class)
public class SongSelectTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void leave() {
        Screens.closeAll();
    }

    @Test
    public void hotSongsAreListedAndAddAllPutsThemInTheQueueThatMySongsLists() throws Exception {
        // a registered device (the welcome screen does this), nobody signed in, an empty queue
        LoginControl.getInstance().setUidDate("tv-" + UUID.randomUUID());
        // Token and queue live in process-wide singletons. Without this reset, state left by an
        // earlier test would change the queue and its expected count of 8.
        LoginControl.getInstance().clearToken();
        PlayLIstController.getInstance().clearPlayListCache();
        SongSelectActivity screen = open(SongSelectActivity.class, intent(SongSelectActivity.class));
        ViewGroup hot = screen.mAllFragment[0].getView().findViewById(R.id.song_list_view).findViewById(R.id.layout_container);
        // Waiting on the exact count of 8 keeps texts(hot) from capturing a partly filled list.
        waitFor("the hot songs", () -> hot.getChildCount() == 8);
        assertTrue(hot.getChildAt(0) instanceof SongListItemView);
        List<String> hotRows = texts(hot);
        Screens.settle(); // the queue the app fetches on opening may still be on its way

        click(screen.mAllFragment[0].getView(), "全部点歌");
        // The queue was emptied first, so reaching exactly 8 shows that the add-all request went
        // through.
        waitFor("the hot songs in the queue", () -> PlayLIstController.getPlaySongList().size() == 8);

        SelectedFragmentActivity mine = open(SelectedFragmentActivity.class, intent(SelectedFragmentActivity.class));
        View queue = mine.findViewById(R.id.singer_next_list_view1).findViewById(R.id.layout_container);
        waitFor("the queue listed", () -> !texts(queue).isEmpty());
        List<String> shown = texts(queue);
        // Only the first page is shown, so the expected rows are the hot list cut to the number
        // shown, in the same order.
        assertEquals("the queue's first page, in the order added", hotRows.subList(0, shown.size()), shown);
        // Left empty so the next test starts with no queue.
        PlayLIstController.getInstance().clearPlayListCache();
    }

    @Test
    public void theSingersTabShowsTheServersCategoriesThenTheirSingersThenASingersSongs() throws Exception {
        SongSelectActivity screen = open(SongSelectActivity.class, intent(SongSelectActivity.class));
        screen.mNavBar.mBtnList[1].performClick();
        View singers = screen.findViewById(R.id.singer_sort_view);
        // Waiting for the last category means the whole list has arrived before it is compared.
        waitFor("the singer categories", () -> texts(singers).contains("综艺歌手"));
        assertEquals(Arrays.asList("全部歌手", "内地男歌手", "内地女歌手", "内地组合", "港台男歌手", "港台女歌手",
                "港台组合", "日韩歌手", "欧美歌手", "综艺歌手"), texts(singers));

        click(singers, "内地女歌手");
        waitFor("the category's singers", () -> texts(singers).contains("陈雨桐"));
        // A category click replaces the list's content, so a singer of another category must be
        // gone, and the header shows the category name.
        assertFalse("a singer of another category", texts(singers).contains("林晓北"));
        assertEquals("内地女歌手", screen.mSingerNameTv.getText().toString());

        click(singers, "陈雨桐");
        View songs = screen.findViewById(R.id.singer_sort_song_list_view);
        waitFor("the singer's songs", () -> texts(songs).contains("凤阳花鼓"));
        assertTrue(texts(songs).containsAll(Arrays.asList("茉莉花", "小河淌水", "浏阳河", "沂蒙山小调")));
    }
}
