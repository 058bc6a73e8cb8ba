/*
 * Opens screens straight from their intents and checks each against its service or its loaded
 * page. The bindable helper builds a real service with Robolectric and registers its onBind result
 * with the shadow application, so a bindService call for that component receives that binder
 * in-process. The binder-pool test reads its sums from toasts. The new-process test reads the user
 * list through the AIDL stub. The web test reads the last URL the WebView was asked to load.
 */
package com.example.aidl.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.intent;
import static screens.Screens.open;
import static screens.Screens.waitFor;

import android.app.Service;
import android.content.ComponentName;

import com.boosoo.kcktv.R;
import com.example.aidl.AIDLService;
import com.example.aidl.IWebViewManager;
import com.example.aidl.NewProcessActivity;

import lptv.activity.WebViewFActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens no menu reaches, opened by their intents: the two binder demos and the web page. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /** The host's part: binding to a service of the app hands out what its onBind returns. */
    private static <T extends Service> T bindable(Class<T> type) {
        // create() runs the service's onCreate before onBind is asked for the binder that is
        // registered under the service's component name.
        T service = Robolectric.buildService(type).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(null));
        return service;
    }

    @After
    public void leave() {
        screens.Screens.closeAll();
    }

    @Test
    public void binderPoolAddsAndSubtractsThroughItsService() throws Exception {
        bindable(BinderPoolService.class);
        BinderPoolActivity screen = open(BinderPoolActivity.class, intent(BinderPoolActivity.class));
        // Waits for both binder fields so the clicks below reach the pool's implementations. The
        // expected toasts are 5 after add and 1 after subtract.
        waitFor("the pool's binders", () -> screen.mAddImpl != null && screen.mSubImpl != null);
        assertTrue(screen.findViewById(R.id.add_btn).performClick());
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        Thread.sleep(3600);   // the app's toasts come at most one per 3.5 s
        assertTrue(screen.findViewById(R.id.sub_btn).performClick());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newProcessScreenAddsItsUserToTheService() throws Exception {
        // The test keeps its own proxy over the service's binder, so it can read the list the
        // screen adds to. The size must reach exactly 1, and a call that throws just keeps the
        // wait going.
        IWebViewManager service = IWebViewManager.Stub.asInterface(bindable(AIDLService.class).onBind(null));
        open(NewProcessActivity.class, intent(NewProcessActivity.class));
        waitFor("the added user", () -> {
            try {
                return service.getUserInfoList().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void webPageScreenLoadsTheAddressItIsGiven() {
        // The server address comes from the kcktv.server system property. The screen is given this
        // exact string, and the check compares against the same one.
        String url = System.getProperty("kcktv.server") + "/sm/privacy.jsp";
        WebViewFActivity screen = open(WebViewFActivity.class, intent(WebViewFActivity.class).putExtra("url_address", url));
        // The WebView is taken as the first child of the content frame, which holds only if the
        // screen sets it as its whole content view. The shadow records the last URL passed to it
        // for loading.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
