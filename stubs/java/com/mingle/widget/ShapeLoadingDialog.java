// Small replacement for the ShapeLoadingDialog widget, which no registry serves: a dialog that
// shows its loading text.
package com.mingle.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ShapeLoadingDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    public ShapeLoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        textView = new TextView(context);
        textView.setPadding(48, 32, 48, 32);
        dialog.setContentView(textView);
    }

    public void setLoadingText(CharSequence text) {
        textView.setText(text);
    }

    public void show() {
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
