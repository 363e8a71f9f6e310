/*
 * Shows a short message that is set up through SnackbarBuilder. The builder collects text,
 * colours, size and duration; build() passes the builder itself to SnackbarKit, and show() reads
 * its fields. With an Activity context, show() makes a Snackbar on android.R.id.content and
 * applies only the options that were set. With any other context it shows a Toast that uses just
 * the text and the duration.
 */
package com.app.hfn.widget.snackbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A short message at the bottom of the screen: a Snackbar on the activity's content view when the
 * context is an Activity, otherwise a Toast. Built with {@link SnackbarBuilder}.
 */
public class SnackbarKit {

    /**
     * Held by reference, so setters called on the builder after build() change what a later show()
     * displays.
     */
    private final SnackbarBuilder builder;

    /**
     * Private, so build() is the only way to get an instance.
     */
    private SnackbarKit(SnackbarBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        // A Snackbar needs a view to attach to, which only an Activity context gives here; the
        // Toast path ignores colours and size.
        if (!(builder.context instanceof Activity)) {
            // Duration 1 means long; any other value, including the default 0, gives a short
            // message.
            Toast.makeText(builder.context, builder.text,
                    builder.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        View content = ((Activity) builder.context).findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(content, builder.text,
                builder.duration == 1 ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        // Colours are boxed Integers so that null means "not set"; a plain int could not tell an
        // unset colour from 0.
        if (builder.textColor != null) {
            snackbar.setTextColor(builder.textColor);
        }
        if (builder.backgroundColor != null) {
            snackbar.setBackgroundTint(builder.backgroundColor);
        }
        // A size of 0, the default, keeps the Snackbar's own text size.
        if (builder.textSize > 0) {
            // The message view is reached through the first child of the Snackbar view; if that
            // child is not a SnackbarContentLayout, the size is skipped.
            View layout = ((ViewGroup) snackbar.getView()).getChildAt(0);
            if (layout instanceof SnackbarContentLayout) {
                ((SnackbarContentLayout) layout).getMessageView().setTextSize(builder.textSize);
            }
        }
        snackbar.show();
    }

    public static class SnackbarBuilder {

        private final Context context;
        private CharSequence text = "";
        private Integer textColor;
        private Integer backgroundColor;
        private float textSize;
        private int duration;

        public SnackbarBuilder(Context context) {
            this.context = context;
        }

        public SnackbarBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public SnackbarBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** 0 for a short message, 1 for a long one. */
        public SnackbarBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /** In scaled pixels (sp). */
        public SnackbarBuilder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public SnackbarBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public SnackbarKit build() {
            return new SnackbarKit(this);
        }
    }
}
