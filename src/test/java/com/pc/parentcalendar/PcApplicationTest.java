package com.pc.parentcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.dialog.StartServerView;
import com.pc.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lptv.bean.OrderDataBean;

/** The manifest's Application starts and sets up what the rest of the app reads from it. */
@RunWith(RobolectricTestRunner.class)
public class PcApplicationTest {

    @Test
    public void applicationFromTheManifestHoldsContextAndMainHandler() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PcApplication);
        assertSame(RuntimeEnvironment.getApplication(), PcApplication.getContext());
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getAppContext());
        assertSame(Looper.getMainLooper(), BaseApplication.getHandler().getLooper());
    }

    @Test
    public void prefsHelperReadsBackValuesAndBeans() {
        PcApplication.getHelper().putInt("gugan0", 1);
        assertEquals(1, PcApplication.getHelper().getInt("gugan0", 0));

        OrderDataBean order = new OrderDataBean();
        order.setOrdersinfo(new OrderDataBean.OrdersinfoBean());
        order.getOrdersinfo().setOrderscode("SN42");
        PcApplication.getHelper().putBean("order", order);
        assertTrue(PcApplication.getHelper().contains("order"));
        assertEquals("SN42", ((OrderDataBean) PcApplication.getHelper().getBean("order")).getOrdersinfo().getOrderscode());
        PcApplication.getHelper().remove("order");
        assertTrue(!PcApplication.getHelper().contains("order"));
    }

    @Test
    public void baseLinearLayoutInflatesItsLayoutThenRunsInitViewBeforeInitData() {
        // StartServerView finds title2 in initView and fills it in initData from the stored code
        PcApplication.getHelper().putString(com.control.ServerTimeControl.KEY_CODE, "8231");
        StartServerView view = new StartServerView(RuntimeEnvironment.getApplication());
        assertTrue(view.findViewById(R.id.code_img1) instanceof ImageView);
        TextView title = view.findViewById(R.id.title2);
        assertTrue(title.getText().toString().contains("8231"));
    }
}
