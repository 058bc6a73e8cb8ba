package com.pc.chui.widget.viewflow;

import lptv.view.ViewFlowRotation.ViewFlow;

/**
 * Defines the contract for how a {@link ViewFlow} communicates the scroll
 * position to an indicator.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Bind the indicator to a {@link ViewFlow}.
     * 
     * @param view the view to listen for flow events.
     */
    void setViewFlow(ViewFlow view);

    /**
     * Called when the bound flow scrolls.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
