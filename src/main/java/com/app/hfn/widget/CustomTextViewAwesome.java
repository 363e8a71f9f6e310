/*
 * AppCompatTextView subclass with no behaviour of its own; its three constructors pass their
 * arguments straight to the superclass, so layouts can inflate it like any text view.
 */
package com.app.hfn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for icon glyphs next to text (likes, comments, shares).
 */
public class CustomTextViewAwesome extends AppCompatTextView {

    public CustomTextViewAwesome(Context context) {
        super(context);
    }

    public CustomTextViewAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextViewAwesome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
