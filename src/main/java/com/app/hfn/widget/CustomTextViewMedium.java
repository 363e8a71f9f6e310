/*
 * Text view that switches its family to sans-serif-medium once the superclass has been built. Each
 * constructor calls useMediumFace, which keeps any bold or italic style that was already set.
 */
package com.app.hfn.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the medium (semi-bold) sans-serif face.
 */
public class CustomTextViewMedium extends AppCompatTextView {

    public CustomTextViewMedium(Context context) {
        super(context);
        useMediumFace();
    }

    public CustomTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        useMediumFace();
    }

    public CustomTextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        useMediumFace();
    }

    private void useMediumFace() {
        // A missing typeface counts as NORMAL; otherwise its style, for example ITALIC from the
        // layout, is kept, so only the family changes.
        int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
        setTypeface(Typeface.create("sans-serif-medium", style));
    }
}
