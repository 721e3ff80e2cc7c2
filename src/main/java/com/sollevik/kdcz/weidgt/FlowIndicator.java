package com.sollevik.kdcz.weidgt;

public interface FlowIndicator extends QdyViewFlow.ViewSwitchListener {
    
    /**
     * Set the current ViewFlow. This method is called by the ViewFlow when the
     * Indicator are added to it.
     * 
     * @param view
     */
    public void setViewFlow(QdyViewFlow view);
    
    /**
     * Receives the flow's current and previous scroll offsets.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
