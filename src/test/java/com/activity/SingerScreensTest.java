/*
 * Drives the singer screens under Robolectric and checks each one's list and count label. A
 * category screen gets a SingerSortInfo extra, and its grid must list that category's singers.
 * Clicking one must start the song list with that singer's name. The song list and recommendation
 * screens are also opened straight from intents and checked for titles and counts. startServer
 * runs once for the class and closeAll after each test.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static screens.Screens.click;
import static screens.Screens.intent;
import static screens.Screens.open;
import static screens.Screens.started;
import static screens.Screens.texts;
import static screens.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.prineVex.model.SingerSortInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Screens;

/** The singer screens against the stand-in server: a category's singers, then a singer's songs. */
@RunWith(RobolectricTestRunner.class)
public class SingerScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void leave() {
        Screens.closeAll();
    }

    @Test
    public void aCategoryListsItsSingersAndASingerOpensTheirSongs() throws Exception {
        // Only the name, type and image are set. The checks below expect the grid to hold this
        // category's two singers and not a singer of another category.
        SingerSortInfo maleMainland = new SingerSortInfo();
        maleMainland.name = "内地男歌手";
        maleMainland.type = 1;
        maleMainland.img = R.drawable.sing_default_img;
        SingerSortActivity screen = open(SingerSortActivity.class,
                intent(SingerSortActivity.class).putExtra(SingerSortActivity.SINGER_INFO, maleMainland));
        View grid = screen.findViewById(R.id.singer_next_list_view);
        // The grid fills after the screen opens, so the test waits for a known name before reading
        // it. The checks after it then see the full list, with 林晓北 first and a count label of 2.
        waitFor("the category's singers", () -> texts(grid).contains("赵一鸣"));
        assertEquals("林晓北", texts(grid).get(0));
        assertFalse("a singer of another category", texts(grid).contains("陈雨桐"));
        assertEquals("共 2 位歌星", ((TextView) screen.findViewById(R.id.singer_size)).getText().toString());

        // Clicking a singer must start the song list screen with that singer's name under
        // SINGER_NAME. The intent checked is the one recorded for SongListOfSingerActivity.
        click(grid, "赵一鸣");
        Intent songs = started(SongListOfSingerActivity.class);
        assertEquals("赵一鸣", songs.getStringExtra(SongListOfSingerActivity.SINGER_NAME));
    }

    @Test
    public void aSingersSongsAreListedAndFilteredByNameLength() throws Exception {
        // Opened straight from an intent, without the category screen, with an empty HEAD_URL and
        // the same singer the first test clicks.
        SongListOfSingerActivity screen = open(SongListOfSingerActivity.class, intent(SongListOfSingerActivity.class)
                .putExtra(SongListOfSingerActivity.HEAD_URL, "").putExtra(SongListOfSingerActivity.SINGER_NAME, "赵一鸣"));
        View list = screen.findViewById(R.id.song_list_view);
        waitFor("the singer's songs", () -> texts(list).contains("半个月亮爬上来"));
        assertEquals("共 2 首歌曲", ((TextView) screen.findViewById(R.id.singer_size)).getText().toString());

        // The 4字 key on the count keyboard filters by title length. The seven-character 半个月亮爬上来
        // must drop out, while the four-character 草原之夜 stays.
        click(screen.findViewById(R.id.keyboard_count_view), "4字");
        waitFor("only four-character titles", () -> !texts(list).contains("半个月亮爬上来"));
        assertEquals(true, texts(list).contains("草原之夜"));
    }

    @Test
    public void aRecommendationListsItsSongs() throws Exception {
        // Uses SongListOfSingerActivity's keys for the header and title, plus its own RECOMMEND_ID
        // of 447. The count label must then read 8 songs.
        SongListOfRecommendActivity screen = open(SongListOfRecommendActivity.class, intent(SongListOfRecommendActivity.class)
                .putExtra(SongListOfSingerActivity.HEAD_URL, "").putExtra(SongListOfSingerActivity.SINGER_NAME, "新歌推荐")
                .putExtra(SongListOfRecommendActivity.RECOMMEND_ID, 447L));
        View list = screen.findViewById(R.id.song_list_view);
        waitFor("the recommendation's songs", () -> texts(list).contains("茉莉花"));
        assertEquals("共 8 首歌曲", ((TextView) screen.findViewById(R.id.singer_size)).getText().toString());
    }
}
