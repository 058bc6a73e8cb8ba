/*
 * Password login screen for a phone number and area prefix passed in the starting Intent as
 * "phoneNumber" and "prefixcode". Submitting, by the button or the keyboard's Done action, first
 * checks the inputs. It then either toggles debug logging, when a date-based code is entered for a
 * +86 number ending in 80, or sends MOBILE_PASSWORD_LOGIN. On success the token goes to
 * LoginControl, the selected song list is requested, LoginSuccessful is posted on EventBus and the
 * screen closes. Touches outside the focused EditText hide the soft keyboard.
 */
package com.alvilor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.SongControl;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.utils.KtvLg;
import com.github.dalveto.utils.PhoneStrUtil;
import lptv.bean.LoginSuccessful;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录页面
 */
public class PasswordLoginActivity extends BaseActivity {

    private final String TAG = "PasswordLoginTAG";
    /**
     * prefixcode and phoneNumber are both read from Intent extras in onCreate, and
     * loginPhoneWithPassword requires both.
     */
    private String prefixcode;
    private String phoneNumber;
    private TextView tv_phone_number;
    private TextView tv_password_login_btn;
    private EditText edit_tx_input_content;

    /**
     * Returns the last two characters, or str unchanged when it is null or shorter than 2. For
     * example, "12380" gives "80" and "8" gives "8".
     */
    private static String getLastTwoChars(String str) {
        return (str == null || str.length() < 2 ? str : str.substring(str.length() - 2));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token is skipped, so nothing is hidden when there is no focused view's window.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViewEvent() {
        tv_password_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPhoneWithPassword();
            }
        });

        edit_tx_input_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KtvLg.e(TAG, "setOnClickListener done.");
                showSoftInputFromWindow(edit_tx_input_content);
            }
        });

        // Clicking the field and focusing it both switch it to password input and show the
        // keyboard.
        edit_tx_input_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KtvLg.e(TAG, "onFocusChange done.");
                    showSoftInputFromWindow(edit_tx_input_content);
                }
            }
        });

        edit_tx_input_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KtvLg.e(TAG, "onEditorAction -> " + actionId);
                // Only the Done action submits. Returning false leaves the event unconsumed, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginPhoneWithPassword();
                }
                return false;
            }
        });
    }

    /**
     * Returns true when v is an EditText and the touch falls outside its bounds in the window.
     * Edges count as outside: with left 100 and width 200, right is 300, so x = 300 returns true.
     * Any other view, or null, gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void loginPhoneWithPassword() {
        // Missing extras stop the login before the password is even read.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(prefixcode)) {
            Toast.makeText(getBaseContext(), "手机号和区号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = edit_tx_input_content.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getBaseContext(), "请先输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        KtvLg.e(TAG, "debugCode -> currentYear:" + currentYear + " currentMonth:" + currentMonth + " currentDay:" + currentDay);
        // The code comes from the date fields set in onCreate: (month * 100 + day) * year * 3,
        // taken mod 1000. The result is always 0 to 999 and depends on the current date; month is
        // counted from 1.
        int debugCode = ((currentMonth * 100) + currentDay) * currentYear * 3 % 1000;
        KtvLg.e(TAG, "debugCode -> debugCode:" + debugCode);

        // phoneNumber is known to be non-empty here, so getLastTwoChars cannot return null. This
        // branch flips KtvLg's current state rather than setting a fixed one. It stores the new
        // state in "open_debug_log" as 1 or 0 and returns without sending any login request.
        if (prefixcode.equals("86")
                && getLastTwoChars(phoneNumber).equals("80")
                && password.equals("*#km#*" + debugCode)) {
            if (KtvLg.isShowLog()) {
                PreferencesManager.getInstance().putInt("open_debug_log", 0);

                KtvLg.setDebug(false);

                Toast.makeText(getBaseContext(), "关闭调试", Toast.LENGTH_SHORT).show();
            } else {
                PreferencesManager.getInstance().putInt("open_debug_log", 1);

                KtvLg.setDebug(true);


                Toast.makeText(getBaseContext(), "开启调试", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        Toast.makeText(getBaseContext(), "正在登录，请稍等...", Toast.LENGTH_SHORT).show();

        CommonInterface.MOBILE_PASSWORD_LOGIN(phoneNumber, prefixcode, password, new ReqInterface() {
            @Override
            public void dispose(String tag, Object response, Object parameters) {
                // the response carries the login token, so it is not logged
                KtvLg.e(TAG, "密码登录 dispose");

                try {
                    // A reply with no "token" field makes getString throw, and the catch turns
                    // that into an error toast.
                    JSONObject jsonObj = new JSONObject(response.toString());
                    String token = jsonObj.getString("token");
                    if (!TextUtils.isEmpty(token)) {
                        // The token is stored first, so requestLoginIn and the song list request
                        // that follow run with LoginControl already holding it. The screen closes
                        // only after LoginSuccessful has been posted.
                        LoginControl.getInstance().setToken(token);
                        LoginControl.getInstance().requestLoginIn();

                        SongControl.getInstance().requestSelectedSongList(0L, null);

                        EventBus.getDefault().post(new LoginSuccessful());

                        finish();
                    } else {
                        Toast.makeText(getApplication(), "登录数据返回异常，token为空", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplication(), "登录数据返回异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String tag, Object response, Object parameters) {
                KtvLg.e(TAG, "密码登录 fail " + parameters.toString());
                // ReqReturn has already shown the server's message for 1005 and 1002.
                if (!"1005".equals(response) && !"1002".equals(response)) {
                    Toast.makeText(getApplication(), "登录失败，请检查密码或网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showSoftInputFromWindow(EditText editText) {
        KtvLg.e(TAG, "showSoftInputFromWindow done.");
        // Setting the password variation here hides the typed text from the first time the field
        // is clicked or focused.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event is still passed on to super, so the tap
        // also reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);

        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_password_login_btn = findViewById(R.id.tv_password_login_btn);
        edit_tx_input_content = findViewById(R.id.edit_tx_input_content);
        // The field starts as plain text until the click or focus listener switches it to password
        // input.
        edit_tx_input_content.setInputType(InputType.TYPE_CLASS_TEXT);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        prefixcode = intent.getStringExtra("prefixcode");
        String hintString = "(+" + prefixcode + ") " + PhoneStrUtil.getNumberString(phoneNumber);
        tv_phone_number.setText(hintString);

        initViewEvent();

        // This comes after initViewEvent, so the focus listener is already in place when the field
        // gains focus here.
        edit_tx_input_content.requestFocus();

        // The date parts are read once per onCreate, so a screen left open past midnight keeps the
        // earlier date for the debug code.
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * These date fields are filled in at the end of onCreate and used only for the debug code in
     * loginPhoneWithPassword.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
}
