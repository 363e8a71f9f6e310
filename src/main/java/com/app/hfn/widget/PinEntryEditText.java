/*
 * Edit text for the verification code. Each constructor calls init, which sets the numeric
 * keyboard and a limit of four characters.
 */
package com.app.hfn.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for the 4-digit verification code: digits only, at most 4 of them.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context) {
        super(context);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as maxLength; typed or pasted text
        // beyond four characters is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
