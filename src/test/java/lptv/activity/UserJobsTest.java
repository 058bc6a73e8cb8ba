/*
 * Goes through the personal centre and the purchase, activation, cache, store, language and
 * password sign-in screens with the start.Launch helper. Launch opens the home and screens, polls
 * conditions with until, and hands back launched intents through next. Sign-in works as a phone
 * would: the QR on screen is decoded with ZXing and its ticket confirmed on the server, after
 * which the centre shows the family view. Every test starts and ends signed out with nothing open,
 * and VIP, token and network state are checked through BaseConfig statics and the user singletons.
 */
package lptv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Launch.find;
import static start.Launch.next;
import static start.Launch.run;
import static start.Launch.until;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.UserControl;
import com.github.dalveto.activity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.activity.MycenterJIHuoMaActivity;
import com.jaldavio.activity.MycenterPayVipActivity;
import com.jaldavio.view.MyCenterClearCacheView;
import com.jaldavio.view.MycenterLoginOutComfigView;
import com.pc.chbase.BaseConfig;
import com.vip.sdk.download.FileDirManager;
import com.activity.WelcomeActivity;
import com.alvilor.activity.CountryCodeSelectedActivity;
import com.alvilor.activity.LanguageChangeActivity;
import com.alvilor.activity.PasswordLoginActivity;
import com.github.dalveto.activity.MultiLanguageUtil;
import com.github.dalveto.activity.SpUtil;
import com.jaldavio.view.SettingDialogView;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.store.CommodityInfoActivity;
import com.store.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import screens.Screens;
import start.Launch;

/**
 * The user's jobs from the top bar's personal centre, against the stand-in server: QR sign-in and
 * sign-out, the VIP panel, buying VIP (the order stays unpaid), activation codes, clearing the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * One helper per test instance; signedOut closes whatever it opened.
     */
    private final Launch app = new Launch();

    /** As the app starts: signed out (the user lives on in static fields, also for later tests). */
    @Before
    @After
    public void signedOut() {
        // Runs both before and after each test, even a failed one, so its screens and sign-in
        // never reach the next test.
        app.close();
        UserControl.getInstance().clearUserInfo();
        LoginControl.getInstance().clearToken();
        // The player controller's common video is static state too, so it is reset along with the
        // user.
        PlayLIstController.getInstance().setCommonVideo(null);
    }

    private PersonalCenterActivity personalCentre(MainActivity home) {
        // performClick returns true only if a listener ran. That listener is what starts the
        // personal centre.
        assertTrue(home.findViewById(R.id.linearlayout_4).performClick());
        run(200);
        // next() is the intent the click started; opening it gives the real centre activity.
        return app.open(next(), PersonalCenterActivity.class);
    }

    /** What a phone does with the QR the TV shows: reads it and confirms its ticket. */
    private static void scanAndConfirm(ImageView qr) throws Exception {
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row, the layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // the app draws the code as it is, without the quiet zone a camera would see around it
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Takes the text between "ticket=" (7 characters) and the first '&'; for "…ticket=T1&…" it
        // yields T1.
        String ticket = text.substring(text.indexOf("ticket=") + 7, text.indexOf('&'));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kcktv.server")
                + "/_control/confirm?token=" + ticket).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    private PersonalCenterActivity signedInCentre() throws Exception {
        PersonalCenterActivity centre = personalCentre(app.toHome());
        ImageView qr = centre.findViewById(R.id.code_img);
        // The QR arrives asynchronously, and the BitmapDrawable cast in scanAndConfirm needs it to
        // be there.
        until("the login QR", 5000, () -> qr.getDrawable() instanceof BitmapDrawable);
        scanAndConfirm(qr);
        // The 15 s limit leaves the app time to pick up the confirmation and switch the centre to
        // family_view.
        until("the sign-in", 15000, () -> centre.findViewById(R.id.family_view).isShown());
        return centre;
    }

    private static Dialog dialogOf(Class<? extends View> content) {
        // getLatestDialog returns the last dialog shown, so the click that opens it must come just
        // before this call. find checks which content view the dialog holds.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertNotNull(find(d.getWindow().getDecorView(), content));
        return d;
    }

    @Test
    public void qrSignInShowsTheUserOnTheTopBarAndSignOutEndsIt() throws Exception {
        MainActivity home = app.toHome();
        PersonalCenterActivity centre = personalCentre(home);
        ImageView qr = centre.findViewById(R.id.code_img);
        until("the login QR", 5000, () -> qr.getDrawable() instanceof BitmapDrawable);
        // with the code shown, left from the menu stays on the menu (no retry button to go to)
        assertEquals(R.id.vip_pay_view, centre.findViewById(R.id.vip_pay_view).getNextFocusLeftId());
        scanAndConfirm(qr);
        until("the sign-in", 15000, () -> centre.findViewById(R.id.family_view).isShown());
        String phone = UserControl.getInstance().getUserInfo().getPhone();
        assertEquals(phone, ((TextView) centre.findViewById(R.id.user_phone)).getText().toString());
        TextView topBar = home.findViewById(R.id.denglu_text);
        // The home's top bar shows the same phone, so the sign-in updates the home as well as the
        // centre.
        assertEquals(phone, topBar.getText().toString());

        assertTrue(centre.findViewById(R.id.tv_login_out).performClick());
        run(200);
        // Sign-out happens only after the confirm dialog's OK button.
        assertTrue(dialogOf(MycenterLoginOutComfigView.class).findViewById(R.id.btn_ok).performClick());
        until("the sign-out", 5000, () -> UserControl.getInstance().getUserInfo() == null);
        // Extra time after the user is cleared, so the centre and the top bar have switched back
        // before they are checked.
        run(300);
        assertEquals("", BaseConfig.TOKEN);
        assertTrue(centre.findViewById(R.id.login_code_view).isShown());
        // Signed out, the top bar falls back to the denglu_1 string.
        assertEquals(home.getString(R.string.denglu_1), topBar.getText().toString());
    }

    @Test
    public void personalCentreShowsMembershipAndFreeSongsLeft() throws Exception {
        PersonalCenterActivity centre = signedInCentre();
        assertEquals(centre.getString(R.string.user_idendity_no_vip), ((TextView) centre.findViewById(R.id.user_vip)).getText().toString());
        // remain is set at sign-in, and the label formats it through user_request_songs; it must
        // be above 0 for this account.
        assertEquals(centre.getString(R.string.user_request_songs, "" + BaseConfig.remain),
                ((TextView) centre.findViewById(R.id.remain_song)).getText().toString());
        assertTrue(BaseConfig.remain > 0);
        assertTrue(centre.findViewById(R.id.btn_buy_vip).isShown());
    }

    @Test
    public void buyingVipListsTheServersPackagesAndTheOrderQrStaysUnpaid() throws Exception {
        PersonalCenterActivity centre = signedInCentre();
        assertTrue(centre.findViewById(R.id.vip_pay_view).performClick());
        run(500);
        PaymentPageActivity pay = app.open(next(), PaymentPageActivity.class);
        RecyclerView list = pay.findViewById(R.id.main_tab_rv);
        // The adapter check keeps the child count from being read before the list is bound; the
        // server sends three packages.
        until("the packages", 5000, () -> list.getAdapter() != null && list.getChildCount() == 3);
        assertTrue(screens.Screens.texts(list).contains("月度会员"));
        // Focusing the first package is how the test gets an order, whose WeChat QR then loads.
        list.getChildAt(0).requestFocus();
        ImageView wechat = pay.findViewById(R.id.payment_weixin_qrcode);
        until("the order's QR", 5000, () -> wechat.getDrawable() instanceof BitmapDrawable);
        // A second passes with the order unpaid: isvip stays 0 and the page does not close.
        run(1000);
        assertEquals(0, BaseConfig.isvip);
        assertTrue(!pay.isFinishing());
    }

    /** The in-app purchase screen the router opens when the server's pay types can't be had. */
    @Test
    public void buyVipScreenOrdersAPackageAndShowsItsUnpaidQr() throws Exception {
        signedInCentre();
        MycenterBuyVipActivity buy = app.open(new Intent(Launch.app(), MycenterBuyVipActivity.class), MycenterBuyVipActivity.class);
        ViewGroup cards = buy.findViewById(R.id.layout_container);
        // Four children appear, and the first three carry the package names read below.
        until("the package cards", 5000, () -> cards.getChildCount() == 4);
        assertEquals(Arrays.asList("月度会员", "季度会员", "年度会员"), Arrays.asList(
                name(cards, 0), name(cards, 1), name(cards, 2)));
        assertTrue(cards.getChildAt(0).findViewById(R.id.layout_all_base).performClick());
        Intent[] order = new Intent[1];
        // The order screen starts only after the server answers, so next() is polled until it
        // returns an intent.
        until("the order", 5000, () -> (order[0] = next()) != null);
        MycenterPayVipActivity pay = app.open(order[0], MycenterPayVipActivity.class);
        assertEquals("月度会员", ((TextView) pay.findViewById(R.id.tx_name)).getText().toString());
        // The order's QR is already set when the screen opens from the intent.
        assertTrue(((ImageView) pay.findViewById(R.id.code_img)).getDrawable() instanceof BitmapDrawable);
        run(1000);
        assertEquals(0, BaseConfig.isvip);
        assertTrue(!pay.isFinishing());
    }

    /**
     * Reads the package name from the tx_name view of card i.
     */
    private static String name(ViewGroup cards, int i) {
        return ((TextView) cards.getChildAt(i).findViewById(R.id.tx_name)).getText().toString();
    }

    @Test
    public void aWrongActivationCodeShowsTheRefusal() throws Exception {
        signedInCentre();
        MycenterJIHuoMaActivity.startMe(Launch.app());
        // startMe starts the screen by intent; next() takes that intent so the screen can be
        // opened.
        MycenterJIHuoMaActivity code = app.open(next(), MycenterJIHuoMaActivity.class);
        ((EditText) code.findViewById(R.id.et_jihuoma)).setText("ABCD-1234");
        assertTrue(code.findViewById(R.id.bt_exchange).performClick());
        // The refusal arrives as a toast. String.valueOf turns a missing toast into "null", so the
        // comparison never throws.
        until("the refusal", 5000, () -> "激活码无效或已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a wrong code the captcha row is shown.
        until("the captcha", 5000, () -> code.findViewById(R.id.ll_yanzhenma).isShown());
        assertEquals(0, BaseConfig.isvip);
    }

    @Test
    public void clearCacheEmptiesTheDownloadFolder() throws Exception {
        File dir = new File(FileDirManager.getFilePath());
        dir.mkdirs();
        // A 1 KB file named like a song, so the folder is not empty before the clear.
        Files.write(new File(dir, "10000001.mp4").toPath(), new byte[1024]);
        PersonalCenterActivity centre = personalCentre(app.toHome());
        assertTrue(centre.findViewById(R.id.clear_catch_view).performClick());
        run(200);
        assertTrue(dialogOf(MyCenterClearCacheView.class).findViewById(R.id.btn_setting_clean).performClick());
        String[] left = dir.list();
        // list() returns null if the folder itself is gone, so both an emptied and a deleted
        // folder pass.
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void playSettingsKeepTheChosenDefinition() throws Exception {
        PersonalCenterActivity centre = personalCentre(app.toHome());
        assertTrue(centre.findViewById(R.id.play_setting_view).performClick());
        run(200);
        Dialog settings = dialogOf(SettingDialogView.class);
        // With nothing stored yet, the first definition is checked.
        assertTrue(((RadioButton) settings.findViewById(R.id.radioButton0)).isChecked());
        assertTrue(settings.findViewById(R.id.radioButton1).performClick());
        assertTrue(settings.findViewById(R.id.btn_ok).performClick());
        // Choosing the second button stores 1 under VIDEOTYPE; the default of -1 shows when
        // nothing was written.
        assertEquals(1, PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, -1));
        assertTrue(!settings.isShowing());
    }

    @Test
    public void storeBannerOpensTheGoodsWithItsQr() {
        StoreActivity store = app.open(new Intent(Launch.app(), StoreActivity.class), StoreActivity.class);
        // The progress bar hides once the goods request has finished.
        until("the goods", 5000, () -> !store.findViewById(R.id.progressbar).isShown());
        assertTrue(store.findViewById(R.id.layout_all).performClick());
        Intent goods = next();
        // The banner's goods id, G1001, travels in the goodsid extra.
        assertEquals("G1001", goods.getStringExtra("goodsid"));
        CommodityInfoActivity info = app.open(goods, CommodityInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_good_name);
        until("the goods' detail", 5000, () -> "家用K歌麦克风".contentEquals(name.getText()));
        assertTrue(((ImageView) info.findViewById(R.id.iv_qr)).getDrawable() instanceof BitmapDrawable);
        // covered for a moment (paused and resumed, never stopped), the page stays
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(info);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        assertTrue(!info.isFinishing());
    }

    /** With the network reported down, a guest's store still asks for its goods. */
    @Test
    public void theStoreOpensForAGuestWhileTheNetworkIsDown() {
        // The network is turned back on in finally, so a failure here cannot leave it down for
        // later tests.
        Screens.network(false);
        try {
            StoreActivity store = app.open(new Intent(Launch.app(), StoreActivity.class), StoreActivity.class);
            until("the goods", 5000, () -> !store.findViewById(R.id.progressbar).isShown());
        } finally {
            Screens.network(true);
        }
    }

    /** The language screen ends the process after restarting the app; here that end is caught. */
    @Test
    public void languageScreenRestartsTheAppInTheChosenLanguage() {
        LanguageChangeActivity screen = app.open(new Intent(Launch.app(), LanguageChangeActivity.class), LanguageChangeActivity.class);
        assertTrue(screen.findViewById(R.id.yuyan8).performClick());
        // yuyan8 picks the language and yuyan5 confirms. exitStatus runs the confirming click and
        // returns the exit status the screen asked for, here 0.
        assertEquals(0, Screens.exitStatus(() -> screen.findViewById(R.id.yuyan5).performClick()));
        Intent restart = next();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("en", SpUtil.getString(screen, MultiLanguageUtil.SAVE_LANGUAGE));
        // The change also sets gugan0 to 1 in the app's helper store.
        assertEquals(1, PcApplication.getHelper().getInt("gugan0", 0));
        assertEquals("en", Launch.app().getResources().getConfiguration().locale.getLanguage());

        // opened again it starts on the stored English, and confirming at once keeps it
        LanguageChangeActivity again = app.open(new Intent(Launch.app(), LanguageChangeActivity.class), LanguageChangeActivity.class);
        // Confirming without picking again keeps "en".
        assertEquals(0, Screens.exitStatus(() -> again.findViewById(R.id.yuyan5).performClick()));
        assertEquals("en", Launch.app().getResources().getConfiguration().locale.getLanguage());
    }

    /** The data file's phone account: a wrong password is refused, the right one signs in. */
    @Test
    public void phoneSignInPicksACountryAndSignsInWithTheAccountsPassword() {
        CountryCodeSelectedActivity countries = app.open(new Intent(Launch.app(), CountryCodeSelectedActivity.class), CountryCodeSelectedActivity.class);
        GridView grid = countries.findViewById(R.id.gridview_country_code);
        // Seven countries are expected, with 中国(86) second.
        until("the countries", 5000, () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7);
        assertEquals("中国(86)", ((Map<?, ?>) grid.getAdapter().getItem(1)).get("item_title"));
        // Picking a country finishes the chooser.
        assertTrue(grid.performItemClick(null, 1, 1));
        assertTrue(countries.isFinishing());

        Intent login = new Intent(Launch.app(), PasswordLoginActivity.class)
                .putExtra("phoneNumber", "13800000001").putExtra("prefixcode", "86");
        PasswordLoginActivity screen = app.open(login, PasswordLoginActivity.class);
        EditText password = screen.findViewById(R.id.edit_tx_input_content);
        password.setText("secret");
        assertTrue(screen.findViewById(R.id.tv_password_login_btn).performClick());
        // A wrong password gives a toast, no token, and the screen stays open.
        until("the refusal", 5000, () -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", BaseConfig.TOKEN);
        assertTrue(!screen.isFinishing());

        password.setText("123456");
        assertTrue(screen.findViewById(R.id.tv_password_login_btn).performClick());
        until("the sign-in", 5000, () -> UserControl.getInstance().getUserInfo() != null);
        assertEquals("13800000001", UserControl.getInstance().getUserInfo().getPhone());
        // The right password signs in the account and finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
