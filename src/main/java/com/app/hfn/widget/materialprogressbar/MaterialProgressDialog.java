package com.app.hfn.widget.materialprogressbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Busy indicator: a dialog holding only an indeterminate round progress bar, which the user cannot
 * cancel. Shown and closed with show() and dismiss().
 */
public class MaterialProgressDialog extends Dialog {

    public MaterialProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
