/*
 * Drives CropDetailsActivity under Robolectric as a logged-in farmer whose crop ids are stored in
 * AppPreferences before the screen opens. logIn has to run first, because the screen builds its
 * crop cards from those preferences. pickPicture walks the chooser dialog, ImagePickerActivity and
 * a gallery result back into the screen, and saveError taps Save and reads the error left on one
 * EditText. The second test checks each validation message in the order the form raises them. It
 * then reads the saved details back from the Firestore user document whose id is built from the
 * name and mobile.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.hfn.activities.CropDetailsActivity;
import com.app.hfn.activities.ImagePickerActivity;
import com.app.hfn.activities.ManageCropsActivity;
import com.app.hfn.model.UserInfo;
import com.app.hfn.prefs.AppPreferences;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;

/** J21: Crop details from the Menu, for a farmer who grows onion and tomato. */
@RunWith(RobolectricTestRunner.class)
public class CropDetailsTest {

    /** Picks a picture for a slot through the chooser, ImagePickerActivity and the gallery. */
    private static void pickPicture(CropDetailsActivity crop, int slot) throws Exception {
        // Tapping a slot opens an AlertDialog. Choosing list position 1 makes the screen start
        // ImagePickerActivity for a result.
        Screens.click(crop.findViewById(slot));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.idle();
        // The request intent is kept so the picker's answer can be delivered back as the result of
        // that same request.
        Intent toPicker = shadowOf(crop).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Screens.open(ImagePickerActivity.class, toPicker);
        // A real 40x30 PNG in the cache directory gives the picker a readable file URI, so the
        // later size check on the saved image finds a nonempty file.
        File file = new File(crop.getCacheDir(), "field.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own request gets RESULT_OK with the file URI, and the picker's result code
        // and intent are then relayed to the crop screen as the answer to toPicker.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(crop).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling lets the crop screen handle the relayed result before the caller taps anything
        // else.
        Screens.idle();
    }

    /** Taps Save and returns the error the form then shows on the field. */
    private static String saveError(CropDetailsActivity crop, int field) {
        // Returns null when the field shows no error, so a caller can tell a field that passes
        // from one that shows a message.
        Screens.click(crop.findViewById(R.id.btn_save));
        CharSequence error = ((EditText) crop.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * The name and mobile later form the Firestore document id "Crop Tester - 9000000021". crops
     * is a comma-separated id list that the screen turns into cards.
     */
    private static void logIn(String crops) {
        AppPreferences prefs = ((HFNApp) RuntimeEnvironment.getApplication()).getSessionManager();
        prefs.setLoggedInUser(new UserInfo("Crop Tester", "Female", "38"));
        prefs.setUserMobileNumber("9000000021");
        prefs.setLocale("en");
        prefs.setCropTypes(crops);
    }

    @Test
    public void everyCropFromManageCropsHasItsCard() {
        // Three ids give three cards, in the order asserted, between "Your crops" and "Add crop".
        logIn("24,23,22");
        assertEquals("Crop Details | Your crops | Garlic | Gherkins | Grapes | Add crop | Crop pictures | Save",
                Screens.text(Screens.open(CropDetailsActivity.class)));
    }

    @Test
    public void theChosenCropsDetailsAreCheckedAndSavedWithItsOwnPicture() throws Exception {
        logIn("47,32");
        // Camera and storage permissions are granted before the screen opens, so no permission
        // request stands between the tap and the picture chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CropDetailsActivity crop = Screens.open(CropDetailsActivity.class);
        assertEquals("Crop Details | Your crops | Onion | Tomato | Add crop | Crop pictures | Save", Screens.text(crop));
        // The fourth card, "Add crop", starts ManageCropsActivity.
        Screens.click(crop.findViewById(R.id.cv_fourth));
        assertEquals(ManageCropsActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // Tapping the second picture slot before any first picture only shows a toast.
        Screens.click(crop.findViewById(R.id.iv_crop_two));
        assertEquals("Please upload the first picture", ShadowToast.getTextOfLatestToast());

        // A picture for onion, then tomato is chosen: tomato needs its own
        pickPicture(crop, R.id.iv_crop_one);
        // cv_second selects Tomato. From here each Save shows one error at a time, so the fields
        // are filled in the same order the form checks them.
        Screens.click(crop.findViewById(R.id.cv_second));
        assertEquals("Enter crop variety", saveError(crop, R.id.et_crop_variety));
        ((EditText) crop.findViewById(R.id.et_crop_variety)).setText("Hybrid 6242");
        assertEquals("Enter harvesting date", saveError(crop, R.id.et_harvest_date));
        Screens.click(crop.findViewById(R.id.et_harvest_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker's minimum date lies within a minute of now, so past harvest dates can't
        // be chosen.
        assertTrue(Math.abs(picker.getDatePicker().getMinDate() - System.currentTimeMillis()) < 60_000);
        // 1 December 2030 is later expected as "01-12-2030", that is day-month-year with zero
        // padding.
        picker.updateDate(2030, Calendar.DECEMBER, 1);
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Enter quantity", saveError(crop, R.id.et_expected_qty));
        ((EditText) crop.findViewById(R.id.et_expected_qty)).setText("40");
        assertEquals("Select organic", saveError(crop, R.id.sp_organic));
        CustomMaterialSpinner organic = crop.findViewById(R.id.sp_organic);
        // Opening the spinner and completing item 0 picks the first option, which is saved as
        // "Yes".
        Screens.click(organic);
        organic.setListSelection(0);
        organic.performCompletion();
        assertEquals("Enter total acres", saveError(crop, R.id.et_total_acres));
        ((EditText) crop.findViewById(R.id.et_total_acres)).setText("2.5");
        // Every field is now valid, yet the picture picked while onion was selected doesn't count
        // for tomato, so Save stops at a toast.
        Screens.click(crop.findViewById(R.id.btn_save));
        assertEquals("Add your crop picture", ShadowToast.getTextOfLatestToast());

        pickPicture(crop, R.id.iv_crop_one);
        Screens.click(crop.findViewById(R.id.btn_save));
        Screens.idle();
        assertTrue(crop.isFinishing());
        // A one-element array lets the success lambda hand the snapshot data out of the callback.
        Map<String, Object>[] user = new Map[1];
        FirebaseFirestore.getInstance().collection("users").document("Crop Tester - 9000000021").get()
                .addOnSuccessListener(snapshot -> user[0] = snapshot.getData());
        Screens.idle();
        // Each crop's details sit under its own key, "<crop name> Crop Details".
        Map<String, Object> tomato = (Map<String, Object>) user[0].get("Tomato Crop Details");
        assertEquals("Hybrid 6242|01-12-2030|40|Yes|2.5", tomato.get("Crop Variety") + "|" + tomato.get("Expected Harvesting Date")
                + "|" + tomato.get("Expected Quantity") + "|" + tomato.get("Organic Crop") + "|" + tomato.get("Total Acres"));
        // The image is stored as a file URI string, and the file behind it must be nonempty.
        assertTrue(new File(Uri.parse((String) tomato.get("Crop Image")).getPath()).length() > 0);
    }
}
