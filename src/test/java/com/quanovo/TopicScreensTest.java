/*
 * Opens the topic, magazine and MV screens with topic ids in their intents. It checks that what
 * the server sends for those ids is shown, and that each tile starts the next screen with the
 * right id. started returns the intent a click launched, so a test can either assert its extras or
 * pass it to open, as the magazine test does. Every wait polls for a known label because content
 * loads asynchronously.
 */
package com.quanovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screens.Screens.click;
import static screens.Screens.intent;
import static screens.Screens.open;
import static screens.Screens.started;
import static screens.Screens.texts;
import static screens.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.MovieActivity;
import com.activity.SongListOfMusciMagazineActivity1;
import com.activity.SongListOfMusciMagazineActivity2;
import com.boosoo.kcktv.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Screens;

/**
 * The topic screen, the music magazine and the MV page against the stand-in server: topic 448
 * (经典民歌) has the sub-topics 西部民歌 (a song list, 451) and 江南小调 (a list page, 452); the MV
 * page 453 shows them in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void leave() {
        Screens.closeAll();
    }

    @Test
    public void theTopicScreenShowsItsSubTopicsAndItsSongs() throws Exception {
        // SpecialActivity reads its title and topic id from these extras. 448 is the parent topic
        // whose sub-topics fill the grid.
        SpecialActivity screen = open(SpecialActivity.class, intent(SpecialActivity.class)
                .putExtra(SpecialActivity.TITLE, "经典民歌").putExtra(SpecialActivity.TOPICS_ID, "448"));
        View grid = screen.findViewById(R.id.main_content);
        waitFor("the sub-topics", () -> texts(grid).contains("江南小调"));
        click(grid, "西部民歌");
        // Only the started intent is checked here; the list page itself is opened later in the
        // magazine test.
        assertEquals("451", started(SongListOfMusciMagazineActivity1.class).getStringExtra(SongListOfMusciMagazineActivity1.TOPICS_ID));

        // The second tab button switches to the second fragment. It loads the topic's songs and
        // shows the topic title in title_position.
        screen.mNavBar.mBtnList[1].performClick();
        View songs = screen.mAllFragment[1].getView();
        waitFor("the topic's songs", () -> texts(songs).contains("康定情歌"));
        assertTrue(((TextView) songs.findViewById(R.id.title_position)).getText().toString().contains("经典民歌"));
    }

    @Test
    public void theMagazineOpensATopicWhoseSongsAreListed() throws Exception {
        MusicMagazineActivity magazine = open(MusicMagazineActivity.class, intent(MusicMagazineActivity.class)
                .putExtra("title", "经典民歌").putExtra("topicsid", "448"));
        View grid = magazine.findViewById(R.id.layout_all_contain);
        waitFor("the magazine's topics", () -> texts(grid).contains("西部民歌"));
        click(grid, "江南小调");
        Intent topic = started(SongListOfMusciMagazineActivity2.class);
        assertEquals("452", topic.getStringExtra(SongListOfMusciMagazineActivity2.TOPICS_ID));

        // Opening the launched intent as it is passes the 452 id exactly as the magazine sent it.
        SongListOfMusciMagazineActivity2 page = open(SongListOfMusciMagazineActivity2.class, topic);
        View songs = page.findViewById(R.id.song_list_view);
        waitFor("the topic's songs", () -> texts(songs).contains("四季歌"));
        assertTrue(texts(songs).containsAll(Arrays.asList("茉莉花", "凤阳花鼓")));
        assertEquals("江南小调", ((TextView) page.findViewById(R.id.title_name)).getText().toString());

        // Opened directly with 451 to check the other list page type, which the magazine did not
        // start.
        SongListOfMusciMagazineActivity1 list = open(SongListOfMusciMagazineActivity1.class,
                intent(SongListOfMusciMagazineActivity1.class).putExtra(SongListOfMusciMagazineActivity1.TOPICS_ID, "451"));
        View rows = list.findViewById(R.id.song_list_view);
        waitFor("the sub-topic's songs", () -> texts(rows).contains("半个月亮爬上来"));
        assertTrue(texts(rows).containsAll(Arrays.asList("在那遥远的地方", "达坂城的姑娘", "掀起你的盖头来")));
    }

    @Test
    public void theMvPagesRowShowsTheMagazineTopicsWhichOpenTheirSongs() throws Exception {
        MovieActivity screen = open(MovieActivity.class, intent(MovieActivity.class).putExtra("title", "MV").putExtra("topicsid", "453"));
        View first = screen.findViewById(R.id.movieview);
        ViewGroup next = screen.findViewById(R.id.sortsView).findViewById(R.id.layout_container);
        // The test expects the first sub-topic (451) on the movieview tile and the second (452) as
        // the row's only child.
        waitFor("the magazine topics", () -> first.isShown() && next.getChildCount() == 1);
        click(first);
        assertEquals("451", started(SongListOfMusciMagazineActivity1.class).getStringExtra(SongListOfMusciMagazineActivity1.TOPICS_ID));
        click(next.getChildAt(0).findViewById(R.id.layout_all));
        assertEquals("452", started(SongListOfMusciMagazineActivity1.class).getStringExtra(SongListOfMusciMagazineActivity1.TOPICS_ID));
        // btn_more leads to the parent topic, 448, in the magazine screen.
        click(screen.findViewById(R.id.btn_more));
        assertEquals("448", started(MusicMagazineActivity.class).getStringExtra("topicsid"));
    }
}
