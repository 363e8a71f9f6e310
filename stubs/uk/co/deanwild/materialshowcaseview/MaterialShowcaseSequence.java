// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence (not served here): each item is shown in
// turn, after the configured delay, as a dialog with its content and dismiss button; dismissing shows the
// next. How far a sequence got is kept in SharedPreferences under its id, so a finished sequence is not
// shown again and an unfinished one goes on where it stopped.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String sequenceId;
    private final SharedPreferences prefs;
    private final List<String[]> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        items.add(new String[]{content, dismissText});
        return this;
    }

    public void start() {
        showItem(prefs.getInt("status_" + sequenceId, 0));
    }

    private void showItem(final int position) {
        if (position >= items.size()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                String[] item = items.get(position);
                new AlertDialog.Builder(activity)
                        .setMessage(item[0])
                        .setCancelable(false)
                        .setPositiveButton(item[1], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putInt("status_" + sequenceId, position + 1).apply();
                                showItem(position + 1);
                            }
                        })
                        .show();
            }
        }, config.getDelay());
    }
}
