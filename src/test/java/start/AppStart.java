package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.github.dalveto.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/**
 * The README's start command: runs the app the way Android would, with Robolectric as the host.
 * The stand-in API server is started first (the kcktv.server setting points the app at it); the
 * manifest's Application is created, the launcher activity is launched, and every screen the app
 * starts is launched in turn while the main looper and the network run. Each screen reached is
 * printed and drawn to target/start/NN-Screen.png. It ends on the home screen once its tabs and
 * home tab are filled, or after kcktv.start.seconds (default 60). Services the app starts are
 * created and started (and destroyed when it stops them); with kcktv.start.stay=true it goes on
 * following the app after home until the seconds are up, so a phone's events can drive it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = screens.PlatformVideoView.class)
public class AppStart {

    static {
        try {
            server.ApiServer.start(URI.create(System.getProperty("kcktv.server")).getPort());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in API server did not start", e);
        }
    }

    private final File dir = new File(System.getProperty("kcktv.start.dir", "target/start"));
    private int shots;
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private int starts;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        screens.Screens.media(source -> { });
        System.out.println("[start] application " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(launch);
        long end = System.currentTimeMillis() + 1000L * Long.getLong("kcktv.start.seconds", 60);
        boolean homeShot = false;
        while (System.currentTimeMillis() < end) {
            run(100);
            if (services(app)) {
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grant(current);
                    continue;
                }
                if (next.getComponent() == null) {
                    android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                    if (info == null) {
                        System.out.println("[start] no screen for " + next);
                        continue;
                    }
                    next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
                current = launch(next);
                continue;
            }
            if (current instanceof MainActivity && !homeShot && run(3000)) {
                shoot(current, "home");
                homeShot = true;
                if (!Boolean.getBoolean("kcktv.start.stay")) break;
            }
        }
        if (!homeShot) {
            System.out.println("[start] stopped on " + current.getClass().getName());
            shoot(current, "last");
        }
    }

    /** The screen in front. */
    private ActivityController<? extends Activity> front;

    /**
     * Starts the activity an intent names, as the system would (the screen in front is paused, and
     * destroyed if it has finished), and draws it.
     */
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] screen " + cls.getName());
        if (front != null) {
            front.pause();
            if (front.get().isFinishing()) front.stop().destroy();
        }
        ActivityController<? extends Activity> controller = front = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        screens.Screens.surface(activity);
        run(500);
        shoot(activity, cls.getSimpleName());
        return activity;
    }

    /** Starts or stops the next service the app asked for, as the system would; false if none. */
    private boolean services(Application app) throws Exception {
        Intent stop = shadowOf(app).getNextStoppedService();
        Intent start = stop != null ? null : shadowOf(app).getNextStartedService();
        Intent intent = stop != null ? stop : start;
        if (intent == null) {
            return false;
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> running = services.get(name);
        if (stop != null) {
            if (running != null) {
                services.remove(name).destroy();
                System.out.println("[start] service stopped " + name);
            }
        } else if (running != null) {
            running.withIntent(intent).startCommand(0, ++starts);
        } else {
            services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, ++starts));
            System.out.println("[start] service " + name + " (uid " + com.control.LoginControl.getInstance().getUidDate() + ")");
        }
        return true;
    }

    /** The system's permission dialog, answered "allow" as the person at the TV would. */
    private void grant(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("[start] permissions allowed: " + String.join(", ", request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets the main looper and the network run for about ms milliseconds. */
    private boolean run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return true;
    }

    private void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] wrote " + file.getPath());
    }
}
