/*
 * AppCompatButton subclass with no behaviour of its own; each constructor passes its arguments
 * straight to the superclass, so inflation from XML layouts works as for a plain button.
 */
package com.app.hfn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app's regular text style.
 */
public class CustomButtonRegular extends AppCompatButton {

    public CustomButtonRegular(Context context) {
        super(context);
    }

    public CustomButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButtonRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
