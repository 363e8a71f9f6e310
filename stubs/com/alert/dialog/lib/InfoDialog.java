// Stand-in for InfoDialog of the com.alert.dialog.lib dialog library (not served here): a dialog with a
// coloured circle holding an icon, a title, a message and a positive and a negative button. Colours and
// the icon are resource ids. Each button runs its action, then closes the dialog.
package com.alert.dialog.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alert.dialog.lib.action.ButtonAction;

public class InfoDialog {

    private final Context context;
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;
    private ButtonAction positiveAction;
    private ButtonAction negativeAction;

    public InfoDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        icon = new ImageView(context);
        icon.setPadding(dp(12), dp(12), dp(12), dp(12));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF888888);
        icon.setBackground(circle);
        root.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));

        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad, 0, pad / 2);
        root.addView(title);

        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negative = new Button(context);
        positive = new Button(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(negative, half);
        buttons.addView(positive, new LinearLayout.LayoutParams(half));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveAction != null) {
                    positiveAction.onClick();
                }
                dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeAction != null) {
                    negativeAction.onClick();
                }
                dialog.dismiss();
            }
        });
        negative.setVisibility(View.GONE);
        dialog.setContentView(root);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public InfoDialog setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public InfoDialog setTitle(int textRes) {
        title.setText(textRes);
        return this;
    }

    public InfoDialog setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public InfoDialog setMessage(int textRes) {
        message.setText(textRes);
        return this;
    }

    public InfoDialog setCircleColor(int colorRes) {
        ((GradientDrawable) icon.getBackground()).setColor(color(colorRes));
        return this;
    }

    public InfoDialog setIcon(int drawableRes, int tintColorRes) {
        icon.setImageResource(drawableRes);
        icon.setColorFilter(color(tintColorRes));
        return this;
    }

    public InfoDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public InfoDialog setPositiveText(String text) {
        positive.setText(text);
        return this;
    }

    public InfoDialog setPositiveBackground(int colorRes) {
        positive.setBackgroundColor(color(colorRes));
        return this;
    }

    public InfoDialog setPositiveTextColor(int colorRes) {
        positive.setTextColor(color(colorRes));
        return this;
    }

    public InfoDialog setNegativeText(String text) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        return this;
    }

    public InfoDialog setNegativeBackground(int colorRes) {
        negative.setBackgroundColor(color(colorRes));
        return this;
    }

    public InfoDialog setNegativeTextColor(int colorRes) {
        negative.setTextColor(color(colorRes));
        return this;
    }

    public InfoDialog setPositiveAction(ButtonAction action) {
        positiveAction = action;
        return this;
    }

    public InfoDialog setNegativeAction(ButtonAction action) {
        negativeAction = action;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
