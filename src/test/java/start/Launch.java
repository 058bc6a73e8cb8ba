package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.github.dalveto.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests of the start and the home screen share: the stand-in server, the main looper
 * run while the network works, screens launched as the system would, and the way from the
 * launcher to the home screen.
 */
public final class Launch {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public Launch() {
        try {
            server.ApiServer.start(URI.create(System.getProperty("kcktv.server")).getPort());
        } catch (BindException alreadyRunningInThisJvm) {
            // an earlier test started it
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets about ms milliseconds pass: the main looper's clock follows the real one while the
     * network threads work, and due messages run one at a time, so a handler that keeps the main
     * thread busy cannot hold the test.
     */
    public static void run(long ms) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            while (!main.isIdle() && System.currentTimeMillis() < end) main.runOneTask();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets d of the main looper's time pass at once, as when the TV is left alone, then runs what fell due. */
    public static void pass(Duration d) {
        ShadowSystemClock.advanceBy(d);
        run(2500);
    }

    /** Runs the main looper until the condition holds, failing after ms milliseconds. */
    public static void until(String what, long ms, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); run(50)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
        }
    }

    /** The next screen the app asked to start, or null. */
    public static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Launches the screen an intent names and lets it settle. */
    public <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + expected.getName());
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        run(300);
        return c.get();
    }

    /** Launches the launcher screen with storage allowed and follows the app to the home screen. */
    public MainActivity toHome() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(launch, com.activity.WelcomeActivity.class);
        Intent[] home = new Intent[1];
        until("the home screen", 20000, () -> (home[0] = next()) != null);
        MainActivity main = open(home[0], MainActivity.class);
        until("the home tab", 5000, () -> main.findViewById(com.boosoo.kcktv.R.id.ly_songs_new_item1) != null);
        return main;
    }

    /** Closes the dialogs left showing and destroys the screens opened, so they leave the EventBus. */
    public void close() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        run(1000); // replies still on their way reach the screens that asked
        for (int i = opened.size() - 1; i >= 0; i--) screens.Screens.close(opened.get(i));
        opened.clear();
    }

    /** The first view of the given type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
