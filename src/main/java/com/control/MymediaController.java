/*
 * A MediaController subclass whose constructors and setAnchorView only pass through to the
 * platform class, so it behaves like the stock controller.
 */
package com.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

public class MymediaController  extends MediaController {
    private View mView;

    public MymediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MymediaController(Context context) {
        super(context);
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
    }
}
