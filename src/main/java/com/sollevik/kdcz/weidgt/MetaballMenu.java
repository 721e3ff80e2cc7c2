/*
 * Turns its direct children into a single-choice menu. After inflation each child gets this view
 * as its click listener and the first is marked selected. A click marks only the clicked child
 * selected and then passes it to the optional listener.
 */
package com.sollevik.kdcz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom menu: its children are the menu items; a tap selects the item and reports it.
 */
public class MetaballMenu extends LinearLayout implements View.OnClickListener {
    private MetaballMenuClickListener menuClickListener;

    public MetaballMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Runs only once, so children added after inflation get no listener.
            getChildAt(i).setOnClickListener(this);
        }
        if (getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public void setMenuClickListener(MetaballMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            // Clears every other child's selection, so at most one item is selected at a time.
            getChildAt(i).setSelected(getChildAt(i) == v);
        }
        if (menuClickListener != null) {
            // Selection is already updated when the listener runs, so it sees the new state.
            menuClickListener.onClick(v);
        }
    }

    public interface MetaballMenuClickListener {
        void onClick(View view);
    }
}
