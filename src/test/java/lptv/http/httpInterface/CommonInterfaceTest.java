package lptv.http.httpInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.control.LoginControl;

import java.net.BindException;
import java.net.URI;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Reply;

/**
 * The app's request code (CommonInterface, ReqReturn, HttpOK) on a reply the server refuses,
 * against the stand-in API server, which the pom's kcktv.server setting points the app at.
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

    @Test
    public void errorStatusReachesTheFailPath() throws Exception {
        LoginControl.getInstance().setUidDate("tv-" + UUID.randomUUID());
        Reply del = new Reply();
        CommonInterface.DELETEALREADYSONGS("删除已点歌曲", "no-such-entry", del);
        del.await();
        assertEquals("1002", del.failCode);
        assertNull(del.data);
    }
}
