package lptv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.boosoo.kcktv.R;
import com.github.dalveto.activity.MainActivity;
import com.jaldavio.EventBus.EventPrivate;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.utils.ActivityUtils;
import com.utils.MyUtil;

import lptv.http.ServerConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐私协议：the privacy step shown while the server's privacy switch is on and the user has not
 * agreed yet (stored "is_privacy" 0). The user agreement and the privacy policy open in
 * WebViewFActivity.
 * <p/>
 * Agree stores "is_privacy" = 1 and goes on: to the welcome screen that is waiting for the answer
 * (EventPrivate(1)), or else to the home screen. Refuse (also Back) leaves "is_privacy" at 0 and
 * exits the app: the waiting welcome screen does that on EventPrivate(0); otherwise this screen
 * tells the user and closes every screen after 3 s. Either way the question comes again on the
 * next start.
 * <p/>
 * A plain AppCompatActivity: the app's screen base would start the idle public video over the
 * question as soon as it resumes.
 */
public class UserAgreementActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String AGREEMENT_URL = ServerConfig.host("https://portal-b.example/xy.jsp");
    private static final String PRIVACY_URL = ServerConfig.host("https://portal-b.example/sm.jsp");
    private static final String AGREEMENT_URL_2626105001 = ServerConfig.host("http://portal-a.example/xy_weil.jsp");
    private static final String PRIVACY_URL_2626105001 = ServerConfig.host("http://portal-a.example/sm_weil.jsp");

    private View btnAgree;
    private View btnRefuse;
    private View btnUserAgreement;
    private View btnPrivacyPolicy;
    /**
     * Set once the user has answered, so a second press does nothing.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        btnAgree = findViewById(R.id.btn_agree);
        btnRefuse = findViewById(R.id.btn_refuse);
        btnUserAgreement = findViewById(R.id.btn_user_agreement);
        btnPrivacyPolicy = findViewById(R.id.btn_privacy_policy);
        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnUserAgreement.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnAgree.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == btnAgree) {
            agree();
        } else if (v == btnRefuse) {
            refuse();
        } else if (v == btnUserAgreement) {
            openPage("2626105001".equals(MyUtil.getChannel()) ? AGREEMENT_URL_2626105001 : AGREEMENT_URL);
        } else if (v == btnPrivacyPolicy) {
            openPage("2626105001".equals(MyUtil.getChannel()) ? PRIVACY_URL_2626105001 : PRIVACY_URL);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refuse();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openPage(String url) {
        startActivity(new Intent(this, WebViewFActivity.class).putExtra("url_address", url));
    }

    private void agree() {
        if (answered) {
            return;
        }
        answered = true;
        PreferencesManager.getInstance().putInt("is_privacy", 1);
        if (EventBus.getDefault().hasSubscriberForEvent(EventPrivate.class)) {
            EventBus.getDefault().post(new EventPrivate(1));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void refuse() {
        if (answered) {
            return;
        }
        answered = true;
        if (EventBus.getDefault().hasSubscriberForEvent(EventPrivate.class)) {
            EventBus.getDefault().post(new EventPrivate(0));
            finish();
        } else {
            ToastUtils.show("未同意隐私协议，正在退出应用");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    ActivityUtils.finishActivity();
                }
            }, 3000);
        }
    }
}
