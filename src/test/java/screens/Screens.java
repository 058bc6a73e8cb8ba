package screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pc.chbase.BaseConfig;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: the stand-in API server (on the pom's kcktv.server port), opening a
 * screen by its intent, running the main looper while replies arrive, and reading or clicking what
 * a screen shows.
 */
public final class Screens {

    public static void startServer() throws Exception {
        try {
            server.ApiServer.start(URI.create(System.getProperty("kcktv.server")).getPort());
        } catch (BindException alreadyRunningInThisJvm) {
            // an earlier test class started it
        }
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Creates, starts and resumes the screen the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A device registration (the welcome screen's, in an earlier test) may turn on the endless
        // poll for a phone's sign-in, which keeps the main looper busy; nobody signs in here.
        BaseConfig.Is_Need_roll = false;
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Destroys the screens opened since the last call, newest first, once the replies on their way
     * have arrived, so that they leave the EventBus: a screen left registered would answer the
     * next tests' events too.
     */
    public static void closeAll() {
        try {
            settle(); // replies still on their way reach the screens that asked
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        for (int i = opened.size() - 1; i >= 0; i--) close(opened.get(i));
        opened.clear();
    }

    /**
     * Runs what ends the process (the app calls System.exit), stopping it at the exit: returns the
     * status it exited with, or -1 if it did not.
     */
    public static int exitStatus(Runnable run) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            run.run();
            return -1;
        } catch (SecurityException exit) {
            return Integer.parseInt(exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    public static void close(ActivityController<?> c) {
        try {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        } catch (RuntimeException alreadyGone) {
            // a screen that finished itself, or one the test closed
        }
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Lets replies still on their way (also those of an earlier test's requests) arrive: 1 s. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order (none while it is hidden). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        List<View> views = new ArrayList<>();
        if (root.isShown()) shown(root, views);
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void shown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the shown text as a user would: the nearest view around it that takes clicks. */
    public static void click(View root, String text) {
        List<View> views = new ArrayList<>();
        shown(root, views);
        for (View v : views) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                click(v);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    public static void click(View v) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier requests are not this click's
        }
        assertTrue("not clickable: " + v, v.isShown() && v.performClick());
    }

    /** The request to start the given screen that follows the last click (waits up to 10 s). */
    public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to be started", () -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** What the phone does with the TV's login QR: reads its ticket and confirms it. */
    public static void confirmLoginOnPhone() throws Exception {
        String[] qr = new String[1];
        lptv.http.httpInterface.CommonInterface.USER_QRCODE("登录二维码", new lptv.http.httpInterface.ReqInterface() {
            @Override
            public void dispose(String tag, Object data, Object extra) {
                qr[0] = lptv.bean.QrcodeBean.objectFromData(data.toString()).getQrcode();
            }

            @Override
            public void fail(String tag, Object code, Object msg) {
                qr[0] = "failed " + code;
            }
        });
        waitFor("the login QR", () -> qr[0] != null);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("kcktv.server")
                + "/_control/confirm?token=" + qr[0].substring(qr[0].indexOf("ticket=") + 7)).openConnection();
        c.setRequestMethod("POST");
        assertTrue(c.getResponseCode() == 200);
    }

    /** The TV shows its login QR, the phone confirms it, the TV's token poll picks it up. */
    public static void signIn() throws Exception {
        confirmLoginOnPhone();
        com.NorteNex.Is_RollThead.StartME();
        waitFor("the sign-in", () -> com.control.UserControl.getInstance().getUserInfo() != null);
        settle();
        BaseConfig.Is_Need_roll = false;
    }

    /**
     * The host's part for a screen with a platform VideoView (see PlatformVideoView): the display
     * gives the view its surface, upon which it opens its source.
     */
    public static void surface(Activity screen) {
        List<View> views = new ArrayList<>();
        shown(screen.getWindow().getDecorView(), views);
        for (View v : views) {
            if (!(v instanceof android.widget.VideoView)) continue;
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                    ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        }
    }

    /**
     * The host's part when the TV's network goes (false) or comes back (true): the system's
     * connectivity broadcast, which the app's receiver turns into its offline flag and EventNoNet.
     */
    public static void network(boolean up) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(!up ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part for Robolectric's MediaPlayer: the stand-in server's songs are one-second WAVs. */
    public static void media(java.util.function.Consumer<org.robolectric.shadows.util.DataSource> played) {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.accept(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }
}
