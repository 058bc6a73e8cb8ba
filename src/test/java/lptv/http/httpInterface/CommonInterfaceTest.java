package lptv.http.httpInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.control.LoginControl;
import com.zensaTra.model.SongInfo;

import java.net.BindException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lptv.auxiliaryclass.KeysValue;
import lptv.bean.SearchSinger;
import lptv.http.HttpOKUrl;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import screens.Reply;

/**
 * The app's request code (CommonInterface, ReqReturn, HttpOK, HttpOKUrl.signature) against the
 * stand-in API server, which the pom's kcktv.server setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInterfaceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        try {
            server.ApiServer.start(URI.create(System.getProperty("kcktv.server")).getPort());
        } catch (BindException alreadyRunningInThisJvm) {
            // an earlier test class started it
        }
    }

    private static List<String> codes(SearchSinger page) {
        List<String> codes = new ArrayList<>();
        for (SongInfo s : page.getData()) codes.add(s.code);
        return codes;
    }

    private static String newDevice(String prefix) {
        String uid = prefix + UUID.randomUUID();
        LoginControl.getInstance().setUidDate(uid);
        return uid;
    }

    @Test
    public void pinyinSearchComesBackAsSongsWithPaging() throws Exception {
        Reply r = new Reply();
        CommonInterface.SONGS("按拼音搜索", "cy", "1", r);
        SearchSinger found = r.await().page();
        assertEquals(2, found.getTotal());
        assertEquals("草原之夜", found.getData().get(0).name);
        assertEquals("赵一鸣", found.getData().get(0).singer);
        assertEquals("彩云追月", found.getData().get(1).name);

        // no initials: the whole catalogue, 30 a page
        Reply all = new Reply();
        CommonInterface.SONGS("按拼音搜索", "", "2", all);
        SearchSinger second = all.await().page();
        assertEquals(2, second.getLast_page());
        assertEquals(second.getTotal() - 30, second.getData().size());
    }

    @Test
    public void orderedSongsAreAddedReadBackAndDeleted() throws Exception {
        newDevice("tv-");
        Reply add = new Reply();
        CommonInterface.ADDALREADYSONGS("添加已点歌曲", "10000004,10000009", add);
        JSONArray added = (JSONArray) add.await().data;
        assertEquals(2, added.length());

        Reply list = new Reply();
        CommonInterface.ALREADYSONGS("获取已点列表", 1, list);
        SearchSinger queue = list.await().page();
        assertEquals(List.of("10000004", "10000009"), codes(queue));
        assertEquals(added.getJSONObject(0).getString("id"), queue.getData().get(0).id);

        Reply del = new Reply();
        CommonInterface.DELETEALREADYSONGS("删除已点歌曲", queue.getData().get(0).id, del);
        assertNull(del.await().failCode);

        Reply again = new Reply();
        CommonInterface.ALREADYSONGS("获取已点列表", 1, again);
        assertEquals(List.of("10000009"), codes(again.await().page()));
    }

    @Test
    public void errorStatusReachesTheFailPath() throws Exception {
        newDevice("tv-");
        Reply del = new Reply();
        CommonInterface.DELETEALREADYSONGS("删除已点歌曲", "no-such-entry", del);
        del.await();
        assertEquals("1002", del.failCode);
        assertNull(del.data);
    }

    @Test
    public void requestsCarryTheSignatureHttpOkUrlComputes() throws Exception {
        // a uid that URL-encoding changes: the server must rebuild the same signed string
        String uid = newDevice("tv 1+ü/");
        Reply signed = new Reply();
        CommonInterface.PLAYSONGS("已唱歌曲", 1, signed);
        assertEquals(0, signed.await().page().getTotal());

        String time = String.valueOf(System.currentTimeMillis());
        String wrong = HttpOKUrl.signature(CommonInterface.ArrayStringJSON("uid", uid, "timestamp", time + "1"));
        Reply tampered = new Reply();
        ReqReturn.getParameter("已唱歌曲", "playsongs", KeysValue.StringKeyValue(
                "page", "1", "uid", uid, "timestamp", time, "signature", wrong).toString(),
                tampered, RuntimeEnvironment.getApplication());
        assertEquals("1001", tampered.await().failCode);

        String right = HttpOKUrl.signature(CommonInterface.ArrayStringJSON("uid", uid, "timestamp", time));
        Reply ok = new Reply();
        ReqReturn.getParameter("已唱歌曲", "playsongs", KeysValue.StringKeyValue(
                "page", "1", "uid", uid, "timestamp", time, "signature", right).toString(),
                ok, RuntimeEnvironment.getApplication());
        assertNull(ok.await().failCode);
    }
}
