/*
 * Static helpers shared across screens: converting temperatures, choosing weather art from
 * condition ids, parsing and reformatting date and time strings, turning Throwables from network
 * calls into user-facing messages, and showing snackbars and toasts. Each date helper that parses
 * or formats builds its own SimpleDateFormat per call, so no formatter is shared. handleError
 * classifies the Throwable and passes the chosen text to showErrorSnackbar, which like the other
 * snackbar helpers builds a SnackbarKit bar with white text of size 23. Crop and category lookups
 * map numeric code strings to display names and return an empty string for unknown codes.
 */
package com.app.hfn.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.app.hfn.R;
import com.app.hfn.widget.snackbar.SnackbarKit;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class WeatherUtils {
    public static int defaultSize = 10;

    /**
     * As a full-string regex this accepts one or more ASCII digits only, so an empty string, a
     * sign or a decimal point fails.
     */
    public static String numberPattern = "[0-9]+";
    /**
     * Accepts a local part of letters, digits, underscores, hyphens and plus signs in
     * dot-separated runs, then '@', host labels that may contain hyphens, and a final dot segment
     * of at least two letters; with String.matches the whole string must fit.
     */
    public static String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    public static String serverErrorMessage = "Unable to get proper response from server. Please, Try Again.";

    /**
     * Releases a player once its sound has played, so a player made for each coin sound lets go of
     * its resources.
     */
    public static MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    private static int storedValue;

    /**
     * Applies (F - 32) * 5 / 9 in float arithmetic: 212 gives 100, 32 gives 0 and -40 gives -40.
     */
    public static float fahrenheitToCelsius(float fahrenheit) {
        return ((fahrenheit - 32) * 5 / 9);
    }


    // maps weather condition id ranges to weather art
    public static int getWeatherIcon(int actualId) {
        // Ranges are checked in order and gaps fall through to -1, so ids 505 to 510, 512 to 519,
        // 400 or 900 get no art, and a caller must test for -1 before using the result as a
        // drawable. Within the 700s, 701 to 760 give fog, 761 and 781 give the storm art, and any
        // other 7xx id such as 771 gets -1.
        if (actualId >= 200 && actualId <= 232)
            return R.drawable.art_storm;
        else if (actualId >= 300 && actualId <= 321)
            return R.drawable.art_light_rain;
        else if (actualId >= 500 && actualId <= 504)
            return R.drawable.art_rain;
        else if (actualId == 511)
            return R.drawable.art_snow;
        else if (actualId >= 520 && actualId <= 531)
            return R.drawable.art_rain;
        else if (actualId >= 600 && actualId <= 622)
            return R.drawable.art_snow;
        else if (actualId >= 701 && actualId < 761)
            return R.drawable.art_fog;
        else if (actualId == 761 || actualId == 781)
            return R.drawable.art_storm;
        else if (actualId == 800)
            return R.drawable.art_clear;
        else if (actualId == 801)
            return R.drawable.art_light_clouds;
        else if (actualId >= 802 && actualId <= 804)
            return R.drawable.art_clouds;
        return -1;
    }

    //current timestamp
    public static String getCurrentTimestamp() {
        // Stays null only if formatting throws; otherwise it holds the current time as
        // year-month-day and 24-hour time with seconds, and Locale.ENGLISH keeps ASCII digits
        // whatever the device locale.
        String timestamp = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = new Date();
            timestamp = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String getDayName(Context context, String dateStr, String inputFormat) {
        // Names come from string resources, so they follow the app's language.
        String[] weekdays = {context.getResources().getString(R.string.sunday),
                context.getResources().getString(R.string.monday),
                context.getResources().getString(R.string.tuesday),
                context.getResources().getString(R.string.wednesday),
                context.getResources().getString(R.string.thursday),
                context.getResources().getString(R.string.friday),
                context.getResources().getString(R.string.saturday)};
        String day = "";
        // Parsed with the device's default locale; if dateStr does not fit inputFormat, the
        // exception is printed and an empty string is returned.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        try {
            Date date = inputDateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one
            // indexes the Sunday-first weekdays array: a Monday gives 2, then index 1, which is
            // R.string.monday.
            dayOfWeek = dayOfWeek - 1;
            if (dayOfWeek < 0)
                dayOfWeek = dayOfWeek + 7;
            day = weekdays[dayOfWeek];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    public static String formatIsoDateTime(String date) {
        // Expects a 'T' between date and time; without one, split[1] throws
        // ArrayIndexOutOfBoundsException. Only the literal ".000Z" suffix is removed, so
        // "yyyy-MM-ddTHH:mm:ss.000Z" becomes "yyyy-MM-dd HH:mm:ss", while another fraction such as
        // ".120Z" stays.
        String[] split = date.split("T");
        String formattedDate = split[0];
        String formattedTime = split[1].replace(".000Z", "");

        return formattedDate + " " + formattedTime;
    }

    public static String reformatDate(String date, String inputFormat, String outputFormat) {
        DateFormat fromFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        DateFormat toFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

        Date parsedDate = null;
        // Input that does not parse leaves parsedDate null, and the input is then returned
        // unchanged instead of failing; "14:30" with "HH:mm" to "hh:mm a" gives "02:30 PM" under
        // an English default locale.
        try {
            parsedDate = fromFormat.parse(date);
        } catch (ParseException e) {
        }

        if (parsedDate != null) {

            return toFormat.format(parsedDate);
        } else
            return date;
    }

    //Hide keyboard
    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused there is no token
        // and the call is skipped.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static void showAccentSnackbar(Context context, String message) {
        // Same settings as showErrorSnackbar except the background, which is the colorAccent
        // resource instead of red.
        new SnackbarKit.SnackbarBuilder(context)
                .setText(message)
                .setTextColor(Color.WHITE)
                .setDuration(0)
                .setTextSize(23)
                .setBackgroundColor(context.getResources().getColor(R.color.colorAccent))
                .build()
                .show();
    }

    public static void handleError(Throwable e, Context context) {
        String errorMessage = "";
        try {
            // Checks run most specific first: SocketTimeoutException, EOFException and
            // ConnectException are IOException subclasses, so testing IOException earlier would
            // give them the no-connection message. Retrofit's HttpException is not an IOException
            // and reaches its own branch.
            if (e instanceof SocketTimeoutException) {
                errorMessage = "Unable to connect";
            } else if (e instanceof EOFException || e instanceof ConnectException) {
                errorMessage = "Unknown error occurred";
            } else if (e instanceof IOException || e instanceof UnknownHostException) {
                errorMessage = "No internet connection";
            } else if (e instanceof HttpException) {
                // For HttpException the error body is parsed as JSON and its "error" field is shown;
                // failures here, including IOException from the chain, are only logged.
                String resString = ((HttpException) e).response().errorBody().string();
                JSONObject errorBody = new JSONObject(resString);
                errorMessage = errorBody.getString("error");
            }
        } catch (IOException exception) {
            Log.e("IOException=", exception + "");
        } catch (JSONException ex) {
            Log.e("JSONException=", ex + "");
        } catch (Exception excep) {
            Log.e("Exception=", excep + "");
        }

        // A Throwable matching no branch, or an HTTP error whose body is not JSON or has no
        // "error" field, leaves the message empty and falls back to this text, so a snackbar is
        // shown in every case.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Unknown error occurred";
        }
        showErrorSnackbar(context, errorMessage);
    }


    public static String formatTime12Hour(String sTime) {
        String time = "";
        try {
            // Converts 24-hour "HH:mm" to 12-hour text with a marker: "09:05" gives "09:05 AM" and
            // "21:05" gives "09:05 PM", with the marker text following the default locale. Input
            // that cannot be parsed is printed and yields an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat outSDF = new SimpleDateFormat("hh:mm a");
            time = outSDF.format(sdf.parse(sTime));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return time;
    }

    public static void showErrorSnackbar(Context context, String message) {
        new SnackbarKit.SnackbarBuilder(context)
                .setText(message)
                .setTextColor(Color.WHITE)
                .setDuration(0)
                .setTextSize(23)
                .setBackgroundColor(Color.RED)
                .build()
                .show();
    }

    public static void showLongErrorSnackbar(Context context, String message) {
        // Identical to showErrorSnackbar except it passes duration 1 rather than 0 to the builder.
        new SnackbarKit.SnackbarBuilder(context)
                .setText(message)
                .setTextColor(Color.WHITE)
                .setDuration(1)
                .setTextSize(23)
                .setBackgroundColor(Color.RED)
                .build()
                .show();
    }

    public static void showMessage(Context context, String message) {
        // Short-duration toast; showToast below is the same with LENGTH_LONG.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static String getCropName(Context context, String cropCode) {
        // Codes are compared as exact decimal strings "1" to "50", each mapped to a localized
        // string resource. Padded or zero-prefixed codes such as "01" and any unknown code return
        // an empty string, and a null code throws NullPointerException.
        String cropName = "";

        if (cropCode.equalsIgnoreCase("1")) {
            cropName = context.getResources().getString(R.string.bajra);
        } else if (cropCode.equalsIgnoreCase("2")) {
            cropName = context.getResources().getString(R.string.beans);
        } else if (cropCode.equalsIgnoreCase("3")) {
            cropName = context.getResources().getString(R.string.beetroot);
        } else if (cropCode.equalsIgnoreCase("4")) {
            cropName = context.getResources().getString(R.string.bell_pepper);
        } else if (cropCode.equalsIgnoreCase("5")) {
            cropName = context.getResources().getString(R.string.bengal_gram);
        } else if (cropCode.equalsIgnoreCase("6")) {
            cropName = context.getResources().getString(R.string.bitter_gourd);
        } else if (cropCode.equalsIgnoreCase("7")) {
            cropName = context.getResources().getString(R.string.black_gram);
        } else if (cropCode.equalsIgnoreCase("8")) {
            cropName = context.getResources().getString(R.string.bottle_gourd);
        } else if (cropCode.equalsIgnoreCase("9")) {
            cropName = context.getResources().getString(R.string.brinjal);
        } else if (cropCode.equalsIgnoreCase("10")) {
            cropName = context.getResources().getString(R.string.cabbage);
        } else if (cropCode.equalsIgnoreCase("11")) {
            cropName = context.getResources().getString(R.string.carrot);
        } else if (cropCode.equalsIgnoreCase("12")) {
            cropName = context.getResources().getString(R.string.castor);
        } else if (cropCode.equalsIgnoreCase("13")) {
            cropName = context.getResources().getString(R.string.cauliflower);
        } else if (cropCode.equalsIgnoreCase("14")) {
            cropName = context.getResources().getString(R.string.chickpea);
        } else if (cropCode.equalsIgnoreCase("15")) {
            cropName = context.getResources().getString(R.string.coriander);
        } else if (cropCode.equalsIgnoreCase("16")) {
            cropName = context.getResources().getString(R.string.corn);
        } else if (cropCode.equalsIgnoreCase("17")) {
            cropName = context.getResources().getString(R.string.cotton);
        } else if (cropCode.equalsIgnoreCase("18")) {
            cropName = context.getResources().getString(R.string.cucumber);
        } else if (cropCode.equalsIgnoreCase("19")) {
            cropName = context.getResources().getString(R.string.cumin_seeds);
        } else if (cropCode.equalsIgnoreCase("20")) {
            cropName = context.getResources().getString(R.string.drumstick);
        } else if (cropCode.equalsIgnoreCase("21")) {
            cropName = context.getResources().getString(R.string.fennel_seeds);
        } else if (cropCode.equalsIgnoreCase("22")) {
            cropName = context.getResources().getString(R.string.garlic);
        } else if (cropCode.equalsIgnoreCase("23")) {
            cropName = context.getResources().getString(R.string.gherkins);
        } else if (cropCode.equalsIgnoreCase("24")) {
            cropName = context.getResources().getString(R.string.grapes);
        } else if (cropCode.equalsIgnoreCase("25")) {
            cropName = context.getResources().getString(R.string.green_gram);
        } else if (cropCode.equalsIgnoreCase("26")) {
            cropName = context.getResources().getString(R.string.groundnut);
        } else if (cropCode.equalsIgnoreCase("27")) {
            cropName = context.getResources().getString(R.string.hotpepper);
        } else if (cropCode.equalsIgnoreCase("28")) {
            cropName = context.getResources().getString(R.string.ivy_gourd);
        } else if (cropCode.equalsIgnoreCase("29")) {
            cropName = context.getResources().getString(R.string.lemon);
        } else if (cropCode.equalsIgnoreCase("30")) {
            cropName = context.getResources().getString(R.string.mustard);
        } else if (cropCode.equalsIgnoreCase("31")) {
            cropName = context.getResources().getString(R.string.okra);
        } else if (cropCode.equalsIgnoreCase("32")) {
            cropName = context.getResources().getString(R.string.onion);
        } else if (cropCode.equalsIgnoreCase("33")) {
            cropName = context.getResources().getString(R.string.paddy);
        } else if (cropCode.equalsIgnoreCase("34")) {
            cropName = context.getResources().getString(R.string.pearl_millet);
        } else if (cropCode.equalsIgnoreCase("35")) {
            cropName = context.getResources().getString(R.string.peas);
        } else if (cropCode.equalsIgnoreCase("36")) {
            cropName = context.getResources().getString(R.string.pigeon_pea);
        } else if (cropCode.equalsIgnoreCase("37")) {
            cropName = context.getResources().getString(R.string.pomogranate);
        } else if (cropCode.equalsIgnoreCase("38")) {
            cropName = context.getResources().getString(R.string.potato);
        } else if (cropCode.equalsIgnoreCase("39")) {
            cropName = context.getResources().getString(R.string.radish);
        } else if (cropCode.equalsIgnoreCase("40")) {
            cropName = context.getResources().getString(R.string.ridge_gourd);
        } else if (cropCode.equalsIgnoreCase("41")) {
            cropName = context.getResources().getString(R.string.sesame);
        } else if (cropCode.equalsIgnoreCase("42")) {
            cropName = context.getResources().getString(R.string.sorghum);
        } else if (cropCode.equalsIgnoreCase("43")) {
            cropName = context.getResources().getString(R.string.soyabean);
        } else if (cropCode.equalsIgnoreCase("44")) {
            cropName = context.getResources().getString(R.string.sugercane);
        } else if (cropCode.equalsIgnoreCase("45")) {
            cropName = context.getResources().getString(R.string.sunflower);
        } else if (cropCode.equalsIgnoreCase("46")) {
            cropName = context.getResources().getString(R.string.sweet_potato);
        } else if (cropCode.equalsIgnoreCase("47")) {
            cropName = context.getResources().getString(R.string.tomato);
        } else if (cropCode.equalsIgnoreCase("48")) {
            cropName = context.getResources().getString(R.string.turmeric);
        } else if (cropCode.equalsIgnoreCase("49")) {
            cropName = context.getResources().getString(R.string.watermelon);
        } else if (cropCode.equalsIgnoreCase("50")) {
            cropName = context.getResources().getString(R.string.wheat);
        }

        return cropName;
    }

    public static String getCategoryName(Context context, String categoryCode) {
        // Unlike getCropName, the four labels are fixed English strings rather than resources, so
        // they are not translated; codes other than "1" to "4" give an empty string.
        String categoryName = "";

        if (categoryCode.equalsIgnoreCase("1")) {
            categoryName = "Crop";
        } else if (categoryCode.equalsIgnoreCase("2")) {
            categoryName = "Machine";
        } else if (categoryCode.equalsIgnoreCase("3")) {
            categoryName = "Animal";
        } else if (categoryCode.equalsIgnoreCase("4")) {
            categoryName = "Other";
        }

        return categoryName;
    }
}
