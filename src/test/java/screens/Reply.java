package screens;

import static org.junit.Assert.assertTrue;

import lptv.http.httpInterface.ReqInterface;

import org.robolectric.shadows.ShadowLooper;

/** Records what ReqReturn hands to a call a test makes itself: the data, or the failure code. */
public final class Reply implements ReqInterface {
    public Object data;
    public String failCode;
    public volatile boolean done;

    @Override
    public void fail(String title, Object status_code, Object message) {
        failCode = String.valueOf(status_code);
        done = true;
    }

    @Override
    public void dispose(String title, Object response, Object message) {
        data = response;
        done = true;
    }

    /** Runs the main looper (where callbacks arrive) while the real call goes on. */
    public Reply await() throws InterruptedException {
        for (int i = 0; i < 1000 && !done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply from the server", done);
        return this;
    }
}
