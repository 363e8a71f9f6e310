/*
 * Adds commas between groups of three integer digits to the number typed into one EditText as it
 * is edited. afterTextChanged fixes a leading dot or zero, strips commas, writes back the result
 * of formatWithCommas and moves the cursor to the end. It detaches the watcher meanwhile, so its
 * own setText calls do not re-enter it.
 */
package com.app.hfn.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public class ThousandsSeparatorWatcher implements TextWatcher {
    EditText editText;

    public ThousandsSeparatorWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Splits at the decimal point and puts a comma before each three digits, counted from the
     * right of the integer part: "1234567.89" gives "1,234,567.89". A lone trailing dot survives,
     * so "123." gives "123.". Only the first two dot-separated parts are kept.
     */
    public static String formatWithCommas(String digits) {
        StringTokenizer token = new StringTokenizer(digits, ".");
        String left = digits, right = "";
        if (token.countTokens() > 1) {
            left = token.nextToken();
            right = token.nextToken();
        }
        String formated = "";
        int len = left.length(), count = 0;
        int curInd = len - 1;
        if (left.charAt(len - 1) == '.') {
            formated += ".";
            curInd--;
        }
        while (curInd >= 0) {
            if (count == 3) {
                formated = "," + formated;
                count = 0;
            }
            formated = left.charAt(curInd) + formated;
            count++;
            curInd--;
        }
        if (right.length() > 0) formated += "." + right;

        return formated;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        try {
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {

                if (value.startsWith(".")) {
                    editText.setText("0.");
                }
                // A leading zero not followed by a dot clears the field, so "05" becomes empty and
                // the formatting step below is skipped.
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    editText.setText("");

                }

                String withoutCommas = editText.getText().toString().replaceAll(",", "");
                if (!withoutCommas.equals(""))
                    editText.setText(formatWithCommas(withoutCommas));
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        editText.addTextChangedListener(this);
    }
}
