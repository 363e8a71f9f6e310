// Stand-in for FeedbackListener of the app.rating.dialog library (not served here): told of a rating under
// the threshold, so the app can ask for feedback.
package app.rating.dialog;

public interface FeedbackListener {
    void onFeedback(int rating);
}
