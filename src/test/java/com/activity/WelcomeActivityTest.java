package com.activity;

import static org.junit.Assert.assertNotNull;

import com.boosoo.kcktv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen starts from the manifest with its layout. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void splashStartsWithItsLayout() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.welcome_bg));
        assertNotNull(activity.findViewById(R.id.tv_version));
    }
}
