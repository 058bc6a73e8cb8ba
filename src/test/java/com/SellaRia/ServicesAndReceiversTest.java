/*
 * Robolectric tests that drive the app's background parts the way the system would. A
 * media-mounted broadcast makes a song file on external storage findable. A broadcast reaches the
 * waiting listener only when it is addressed to this package. The bound song service answers from
 * a controller's listener. The home screen starts the voice service and, once its update dialog is
 * accepted, downloads the newer package. Each test opens screens through one Launch, which leave
 * closes afterwards, and lets the main looper run with Launch.run or until.
 */
package com.SellaRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Launch.app;
import static start.Launch.find;
import static start.Launch.until;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.garlelin.puremic.IPmSongService;
import com.garlelin.puremic.aidl.client.control.Original.OriginalController;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.listener.IOriginalControllerListener;
import com.garlelin.puremic.aidl.client.service.PMSongService;
import com.letv.tvos.intermodal.impl.SdkImpl;
import com.peasun.aispeech.aiopen.AIOpenService;
import com.views.UpdataDialogView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import start.Launch;

/** The app's services and receivers as the system runs them, and the update download from home. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndReceiversTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Launch.
     */
    private final Launch launch = new Launch();

    @After
    public void leave() {
        launch.close();
    }

    @Test
    public void aSongOnACardMountedLaterIsFoundAfterTheMountBroadcast() throws Exception {
        com.zensaTra.model.SongInfo song = new com.zensaTra.model.SongInfo();
        song.palyUrl = System.getProperty("kcktv.server") + "/media/10000004.wav";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // While storage is unmounted, no local copy is found and the result is null.
        assertNull(SongPathController.getInstance().getSongPlayPath(song));

        // the card comes in with the song in its ktv folder; the system tells the app
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file is named by getExtension of the song's play URL, which is the name the lookup
        // is expected to match in the ktv folder.
        File onCard = new File(Environment.getExternalStorageDirectory(), "ktv/" + MyMd5FileNameGenerator.getExtension(song.palyUrl));
        onCard.getParentFile().mkdirs();
        // One byte is enough, because only the path is compared.
        Files.write(onCard.toPath(), new byte[]{1});
        // (the system's intent carries the card's file: address; Robolectric's copy of the
        // manifest filter keeps its actions only, so the address is left off here)
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
        // Lets the main looper deliver the broadcast to the receiver before the lookup is checked.
        Launch.run(200);
        assertEquals(onCard.getAbsolutePath(), SongPathController.getInstance().getSongPlayPath(song));
    }

    @Test
    public void leVipReceiverHandsTheVendorsAnswerToTheWaitingListener() {
        boolean[] heard = new boolean[3];
        // Records that the listener was called, plus the two flags jt and cy it received.
        SdkImpl.getInstance().vipListener = (jt, cy) -> {
            heard[0] = true;
            heard[1] = jt;
            heard[2] = cy;
        };
        // addressed to another app: ignored
        app().sendBroadcast(new Intent("com.letv.tvos.intermodal.vip.success").setPackage("other.app").putExtra("jtvip", true));
        Launch.run(100);
        assertFalse(heard[0]);
        // Carries no extras, so both flags are expected to come through as false.
        app().sendBroadcast(new Intent("com.letv.tvos.intermodal.vip.success").setPackage(app().getPackageName()));
        Launch.run(100);
        // Cleared before the assertions so that a failing assertion does not leave the listener on
        // the singleton.
        SdkImpl.getInstance().vipListener = null;
        assertTrue(heard[0]);
        assertFalse(heard[1] || heard[2]);
    }

    @Test
    public void pureMicServiceAnswersTheMicAppFromTheController() throws Exception {
        IPmSongService service = (IPmSongService) Robolectric.buildService(PMSongService.class).create().get().onBind(new Intent());
        assertEquals("1", service.getVersion());
        assertEquals(app().getPackageName(), service.getPackageName());
        // With no controller listener set yet, the song count is 0.
        assertEquals(0, service.getOrderSongCnt());

        OriginalController controller = OriginalController.createInstance(app(), "key");
        controller.init();
        // The proxy implements the listener by switching on method names. Its default returns
        // false for boolean methods, because a proxy that returns null for a primitive return type
        // throws NullPointerException.
        controller.setOriginalControllerListener((IOriginalControllerListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IOriginalControllerListener.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getOrderSongCount":
                            return 2;
                        case "getOrderSongInfo":
                            return new SongInfo("10000004", "茉莉花", "陈雨桐");
                        case "getUrlBySongId":
                            // a[0] is the id passed to getUrlById, which is echoed into the path.
                            return "/ktv/" + a[0] + ".wav";
                        case "openSongDialog":
                            return true;
                        default:
                            return m.getReturnType() == boolean.class ? false : null;
                    }
                }));
        assertEquals(2, service.getOrderSongCnt());
        assertEquals("茉莉花", service.getOrderSongInfo(0).get("name"));
        assertEquals("/ktv/10000004.wav", service.getUrlById("10000004"));
        assertTrue(service.openSongDialog(0));
        // Deinit so the controller does not outlive the test.
        controller.deinit();
    }

    @Test
    public void homeStartsTheVoiceServiceAndAnAcceptedUpdateDownloadsTheServersPackage() throws Exception {
        // installed 2.1.4; the stand-in server offers 2.1.5 at /apk/kcktv-2.1.5.apk
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "2.1.4";
        // the host's part: a device with room for the package
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // Registers 1<<20 blocks with half of them free for both storage roots, so whichever root
        // the download checks has room.
        ShadowStatFs.registerStats(app().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        launch.toHome();
        boolean voice = false;
        // Drains the queue of started services until it returns null; voice becomes true if any of
        // them is the voice service.
        for (Intent s; (s = shadowOf(app()).getNextStartedService()) != null; ) {
            voice |= new ComponentName(app(), AIOpenService.class).equals(s.getComponent());
        }
        assertTrue(voice);
        until("the update dialog", 5000, () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), UpdataDialogView.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发布版本：V2.1.5", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_ok).performClick());
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kaimai_2.1.5.apk");
        // The download counts as done only once the file exists and the dialog has closed.
        until("the package", 10000, () -> apk.exists() && !dialog.isShowing());
        // Compares the saved package byte for byte with what the server returns for the offered
        // address.
        try (InputStream served = new URL(System.getProperty("kcktv.server") + "/apk/kcktv-2.1.5.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }
}
