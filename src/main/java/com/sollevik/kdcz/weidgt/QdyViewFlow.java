package com.sollevik.kdcz.weidgt;

import android.view.View;

/**
 * The view flow that a FlowIndicator follows; only its switch listener is used.
 */
public class QdyViewFlow {

    /**
     * One callback per switch, with the view and the position it was switched to.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
