/*
 * Shows a modal dialog inflated from the progress_bar layout with the NewDialog style. The shorter
 * show overloads default to no message, not cancelable and no cancel listener.
 */
package com.veltatia.maxvideoplayer.AdsManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.veltatia.maxvideoplayer.R;

public class CustomProgressBar {

    private Dialog dialog;

    public Dialog show(Context context) {
        return show(context, null);
    }

    public Dialog show(Context context, CharSequence message) {
        return show(context, message, false);
    }

    public Dialog show(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable, null);
    }

    public Dialog show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        // Inflating with a null root means layout params declared on the XML root element are not
        // applied by the inflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.progress_bar, null);

        // Each call builds a new Dialog and overwrites this field, so getDialog returns only the
        // most recently shown one.
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();

        return dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
