/*
 * Lets the user pick one of three interface languages (zh-CN, en-US or zh-TW) and applies the
 * choice by restarting the app. In onCreate, the stored "gugan0" index (0, 1 or 2) decides which
 * row is marked and focused. Clicking a row only changes the pending choice, updating gugan0,
 * language and area together. The confirm button saves gugan0 and calls changeLanguage, which
 * updates the locale, sets stored flags, stops WbsocketService and relaunches WelcomeActivity in a
 * fresh task. The close button just finishes the screen.
 */
package com.alvilor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.WelcomeActivity;
import com.boosoo.kcktv.R;
import com.github.dalveto.activity.MultiLanguageUtil;
import com.github.dalveto.activity.SpUtil;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.utils.KtvLg;
import com.pc.parentcalendar.PcApplication;
import com.service.WbsocketService;
import com.utils.ActivityUtils;

import java.util.Locale;

public class LanguageChangeActivity
        extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the selected language: 0 = zh-CN, 1 = en-US, 2 = zh-TW. It is always changed
     * together with language and area.
     */
    int gugan0 = 0;
    /**
     * The three clickable language rows, for index 0, 1 and 2 in that order.
     */
    LinearLayout yuyan7, yuyan8, yuyan9;
    /**
     * yuyan2_1, yuyan3_1 and yuyan4_1 are the indicator images for rows 0, 1 and 2. yuyan5 is the
     * confirm button and yuyan6 the close button.
     */
    ImageView yuyan2_1, yuyan3_1, yuyan4_1, yuyan5, yuyan6;
    /**
     * These defaults match index 0, which is why case 0 in onCreate does not assign them.
     */
    String language = "zh";
    String area = "CN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_change);
        yuyan7 = (LinearLayout) findViewById(R.id.yuyan7);
        yuyan8 = (LinearLayout) findViewById(R.id.yuyan8);
        yuyan9 = (LinearLayout) findViewById(R.id.yuyan9);
        yuyan2_1 = (ImageView) findViewById(R.id.yuyan2_1);
        yuyan3_1 = (ImageView) findViewById(R.id.yuyan3_1);
        yuyan4_1 = (ImageView) findViewById(R.id.yuyan4_1);
        yuyan5 = (ImageView) findViewById(R.id.yuyan5);
        yuyan6 = (ImageView) findViewById(R.id.yuyan6);
        yuyan5.setOnClickListener(this);
        yuyan6.setOnClickListener(this);
        yuyan7.setOnClickListener(this);
        yuyan8.setOnClickListener(this);
        yuyan9.setOnClickListener(this);
        yuyan7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The highlight is applied whenever focus changes, whether gained or lost. This
                // row is drawn as selected and the other two are cleared.
                yuyan7.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                KtvLg.i("LanguageTAG", "onFocusChange -> yuyan7 " + hasFocus);
            }
        });
        yuyan8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                KtvLg.i("LanguageTAG", "onFocusChange -> yuyan8 " + hasFocus);
            }
        });
        yuyan9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                KtvLg.i("LanguageTAG", "onFocusChange -> yuyan9 " + hasFocus);
            }
        });
        yuyan5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Moving focus to the confirm or close button clears every row highlight.
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
            }
        });
        yuyan6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
            }
        });


        // A value outside 0 to 2 matches no case, so no indicator or focus is set, and language
        // and area keep zh and CN.
        gugan0 = PcApplication.getHelper().getInt("gugan0", 0);
        KtvLg.i("LanguageTAG", "gugan0 " + gugan0);
        switch (gugan0) {
            case 0:
                // The selected row's indicator gets kuaichang_language_changge2 and the other two
                // get kuaichang_language_changge1.
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                // The focus listeners are already attached, so gaining focus here also runs this
                // row's highlight code.
                yuyan7.requestFocus();
                break;
            case 1:
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.requestFocus();
                language = "en";
                area = "US";
                break;
            case 2:
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan9.requestFocus();
                language = "zh";
                area = "TW";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yuyan7:
                // Row clicks only change the pending choice and the visuals; nothing is stored
                // until the confirm button is pressed.
                gugan0 = 0;
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                language = "zh";
                area = "CN";
                break;
            case R.id.yuyan8:
                gugan0 = 1;
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                yuyan9.setBackgroundResource(R.drawable.corner_trasn);
                language = "en";
                area = "US";
                break;
            case R.id.yuyan9:
                gugan0 = 2;
                yuyan2_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan3_1.setImageResource(R.drawable.kuaichang_language_changge1);
                yuyan4_1.setImageResource(R.drawable.kuaichang_language_changge2);
                yuyan7.setBackgroundResource(R.drawable.corner_trasn);
                yuyan8.setBackgroundResource(R.drawable.corner_trasn);
                yuyan9.setBackgroundResource(R.drawable.kuaichang_selector_bt_4_1);
                language = "zh";
                area = "TW";
                break;
            case R.id.yuyan5:
                // The index is stored before changeLanguage because that call relaunches the app
                // and ends this screen. CountryCodeSelectedActivity reads the same value to pick
                // Chinese or English names.
                PcApplication.getHelper().putInt("gugan0", gugan0);
                changeLanguage(language, area);
                break;
            case R.id.yuyan6:
                finish();
                break;
        }
    }

    /**
     * Applies the chosen locale to both this activity and the application context, then hands over
     * to setLocale to finish the switch. For example, index 2 arrives as ("zh", "TW") and builds
     * the zh_TW locale.
     */
    private void changeLanguage(String language, String area) {
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(area)) {
            SpUtil.saveString("locale_language", "");
            SpUtil.saveString("locale_country", "");
        } else {
            Locale locale = new Locale(language, area);

            MultiLanguageUtil.changeAppLanguage(this, locale, true);
            MultiLanguageUtil.changeAppLanguage(PcApplication.getContext(), locale, true);
        }

        // Only the language part is passed on, so setLocale receives "zh" for both zh-CN and
        // zh-TW.
        setLocale(language);
    }


    /**
     * Puts a language-only Locale into this activity's resource configuration and records that a
     * locale has been set. It then stops WbsocketService and restarts the app at WelcomeActivity.
     * It has to be the last step of a language change, because it ends this screen.
     */
    public void setLocale(String type) {
        Locale myLocale = new Locale(type);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // updateConfiguration changes the Resources in place. onConfigurationChanged is then
        // called directly so this activity reacts to the new configuration.
        res.updateConfiguration(conf, null);
        onConfigurationChanged(conf);
        // "gugan1" set to 1 and "hasSetLocale" set to true are the stored flags that mark a
        // completed language change.
        PcApplication.getHelper().putInt("gugan1", 1);
        PcApplication.getHelper().putBoolean("hasSetLocale", true);
        Intent intent = new Intent(LanguageChangeActivity.this, WbsocketService.class);
        stopService(intent);

        Intent intent2 = new Intent(PcApplication.getContext(), WelcomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an activity. FLAG_ACTIVITY_CLEAR_TASK clears the task WelcomeActivity starts
        // in, removing screens built under the previous language.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PcApplication.getContext().startActivity(intent2);


        // This runs only after the WelcomeActivity start has been requested, so closing the
        // current screens does not leave the app without a screen to show.
        ActivityUtils.finishActivity();
        exit();
    }

}
