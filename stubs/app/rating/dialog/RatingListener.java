// Stand-in for RatingListener of the app.rating.dialog library (not served here): told of a rating at or
// over the threshold.
package app.rating.dialog;

public interface RatingListener {
    void onRating(int rating);
}
