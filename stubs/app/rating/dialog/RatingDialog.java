// Stand-in for RatingDialog of the app.rating.dialog library (not served here): a dialog with a title, a
// text and a RatingBar. On submit a rating at or over the threshold goes to the RatingListener, a lower one
// to the FeedbackListener. showAfter(n) shows it from the (n+1)th call on, counted in SharedPreferences,
// until the user has submitted a rating. The app writes its own feedback mail, so the e-mail address
// given to the constructor is not used here.
package app.rating.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog {

    private static final String PREFS = "app_rating_dialog";

    private final Context context;
    private String rateText = "";
    private String title = "";
    private boolean forced;
    private int threshold = 3;
    private RatingListener ratingListener;
    private FeedbackListener feedbackListener;

    public RatingDialog(Context context, String supportEmail) {
        this.context = context;
    }

    public RatingDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public RatingDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RatingDialog setForced(boolean forced) {
        this.forced = forced;
        return this;
    }

    public RatingDialog setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public RatingDialog setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
        return this;
    }

    public RatingDialog setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
        return this;
    }

    public void showAfter(int numberOfAccess) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("rated", false)) {
            return;
        }
        int count = prefs.getInt("count", 0) + 1;
        prefs.edit().putInt("count", count).apply();
        if (count > numberOfAccess) {
            show();
        }
    }

    private void show() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);
        TextView text = new TextView(context);
        text.setText(rateText);
        content.addView(text);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(ratingBar, params);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(!forced)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int rating = (int) ratingBar.getRating();
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putBoolean("rated", true).apply();
                        if (rating >= threshold) {
                            if (ratingListener != null) {
                                ratingListener.onRating(rating);
                            }
                        } else if (feedbackListener != null) {
                            feedbackListener.onFeedback(rating);
                        }
                    }
                });
        if (!forced) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }
}
