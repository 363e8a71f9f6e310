/*
 * Attaches ThousandsSeparatorWatcher to a new EditText and checks how text set on it is rewritten,
 * and checks the static formatWithCommas helper directly.
 */
package com.app.hfn.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThousandsSeparatorWatcherTest {

    /**
     * Each call makes a new EditText with its own watcher; the first test reuses one field
     * throughout, so later checks also prove the watcher keeps working after earlier rewrites.
     */
    private EditText field() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new ThousandsSeparatorWatcher(editText));
        return editText;
    }

    @Test
    public void groupsDigitsAndFixesLeadingDotAndZero() {
        EditText editText = field();
        editText.setText("1234567.5");
        assertEquals("1,234,567.5", editText.getText().toString());

        // A leading dot must become "0." with the digit after it dropped, so ".5" reads "0.".
        editText.setText(".5");
        assertEquals("0.", editText.getText().toString());

        // A leading zero clears the whole text and must leave the cursor at 0.
        editText.setText("05");
        assertEquals("", editText.getText().toString());
        assertEquals(0, editText.getSelectionStart());

        // still attached after the cleared zero
        editText.setText("9876");
        assertEquals("9,876", editText.getText().toString());
    }

    @Test
    public void formatWithCommasKeepsTrailingDot() {
        // A trailing dot is kept after grouping, and three digits or fewer get no comma.
        assertEquals("1,234.", ThousandsSeparatorWatcher.formatWithCommas("1234."));
        assertEquals("123", ThousandsSeparatorWatcher.formatWithCommas("123"));
    }
}
