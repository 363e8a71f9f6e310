package com.app.hfn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Drop-down field: a click opens the whole list of its adapter, and picking an item puts that item's
 * text in the field (read with getText()) and calls the OnItemClickListener. It cannot be typed into,
 * and its list is never filtered by the current text.
 */
public class CustomMaterialSpinner extends AppCompatAutoCompleteTextView {

    public CustomMaterialSpinner(Context context) {
        super(context);
        init();
    }

    public CustomMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setKeyListener(null);
        setCursorVisible(false);
        setThreshold(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter() != null) {
                    showDropDown();
                }
            }
        });
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The list always shows every item.
    }
}
