package lptv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.utils.BackstageUtil;
import com.jaldavio.EventBus.EventSongPlay;
import com.quarevex.MycenterFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心：the "my" page (MycenterFragment: login code or user info, VIP purchase, settings, help,
 * feedback, cache, network check) as a screen of its own, opened from the top bar of the new home.
 * <p/>
 * Keys go to the fragment first (its own dispatchKeyEvent and onKeyDown handle the left edge and
 * the family view's back key); showing the screen again refreshes the page like choosing its tab. Like the other top-bar screens it takes part in the foreground
 * bookkeeping that pauses the home song when the whole app goes to the background.
 */
public class PersonalCenterActivity extends BaseActivity {
    private static final String TAG_MYCENTER = "mycenter";

    private MycenterFragment mMycenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        EventBus.getDefault().register(this);

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG_MYCENTER);
        if (fragment instanceof MycenterFragment) {
            mMycenterFragment = (MycenterFragment) fragment;
        } else {
            mMycenterFragment = new MycenterFragment();
            manager.beginTransaction()
                    .add(R.id.personal_center_container, mMycenterFragment, TAG_MYCENTER)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackstageUtil.putMap(getLocalClassName(), 1);
        if (BackstageUtil.hasPostBackstage) {
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }
        // The page is shown again: it refreshes its login code, as when its tab is chosen.
        if (mMycenterFragment != null && mMycenterFragment.isAdded()) {
            mMycenterFragment.onResumeChange();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BackstageUtil.putMap(getLocalClassName(), 0);
        // Checked a little later, so a screen opened from here has marked itself first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BackstageUtil.isAllBackstage()) {
                    EventBus.getDefault().post(new EventSongPlay(false));
                    BackstageUtil.hasPostBackstage = true;
                }
            }
        }, 200);
    }

    /**
     * As in the tab host, a failure inside the fragment's key handling is dropped and the key
     * goes on normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (isFragmentShown() && mMycenterFragment.dispatchKeyEvent(event)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFragmentShown() && mMycenterFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isFragmentShown() {
        return mMycenterFragment != null && mMycenterFragment.isAdded() && mMycenterFragment.getView() != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BackstageUtil.removeMap(getLocalClassName());
    }
}
