/*
 * Fills a CropDetailsActivity's view fields from a root view and connects its clickable views to
 * handlers. tv_edit goes to onEditCropClick, the harvest date field and the save button go to
 * onViewClicked, and the four crop images go to onCropClick. Each lookup carries the field and
 * method name it serves, so a missing id or a wrong view type fails with a message that points at
 * the binding. The seven clickable views are also kept in fields here, so unbind can detach their
 * listeners after nulling the activity's fields. An instance can be unbound once; a second unbind
 * throws.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CropDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is what marks the bindings as cleared.
     */
    private CropDetailsActivity target;

    /**
     * Private references to the seven clickable views, used only by unbind to remove their
     * listeners.
     */
    private View tvEditView;

    private View etHarvestDateView;

    private View ivCropOneView;

    private View btnSaveView;

    private View ivCropTwoView;

    private View ivCropThreeView;

    private View ivCropFourView;

    /**
     * Every id must exist in source; a missing one throws at its lookup and stops construction,
     * leaving the fields assigned before it already set on the activity.
     */
    public CropDetailsActivity_ViewBinding(final CropDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
        target.tvFirstCrop = Utils.findRequiredViewAsType(source, R.id.tv_first_crop, "field 'tvFirstCrop'", CustomTextViewRegular.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
        target.tvSecondCrop = Utils.findRequiredViewAsType(source, R.id.tv_second_crop, "field 'tvSecondCrop'", CustomTextViewRegular.class);
        target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
        target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
        target.tvThirdCrop = Utils.findRequiredViewAsType(source, R.id.tv_third_crop, "field 'tvThirdCrop'", CustomTextViewRegular.class);
        target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
        target.ivFourth = Utils.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
        target.tvFourthCrop = Utils.findRequiredViewAsType(source, R.id.tv_fourth_crop, "field 'tvFourthCrop'", CustomTextViewRegular.class);
        target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class);
        target.cvFirst = Utils.findRequiredViewAsType(source, R.id.cv_first, "field 'cvFirst'", CardView.class);
        target.cvSecond = Utils.findRequiredViewAsType(source, R.id.cv_second, "field 'cvSecond'", CardView.class);
        target.cvThird = Utils.findRequiredViewAsType(source, R.id.cv_third, "field 'cvThird'", CardView.class);
        target.cvFourth = Utils.findRequiredViewAsType(source, R.id.cv_fourth, "field 'cvFourth'", CardView.class);
        target.tvCropDescription = Utils.findRequiredViewAsType(source, R.id.tv_crop_description, "field 'tvCropDescription'", CustomTextViewRegular.class);
        target.cvDescription = Utils.findRequiredViewAsType(source, R.id.cv_description, "field 'cvDescription'", CardView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvCropTitle = Utils.findRequiredViewAsType(source, R.id.tv_crop_title, "field 'tvCropTitle'", CustomTextViewRegular.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", CustomTextViewRegular.class);
        // The view is fetched once as a plain View so the same instance is cast into tvEdit and
        // given the edit listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditCropClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", CustomTextViewRegular.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCropClick();
            }
        });
        target.etCropVariety = Utils.findRequiredViewAsType(source, R.id.et_crop_variety, "field 'etCropVariety'", MaterialEditText.class);
        // etHarvestDate and btnSave both call onViewClicked with the tapped view, so that method
        // must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.et_harvest_date, "field 'etHarvestDate' and method 'onViewClicked'");
        target.etHarvestDate = Utils.castView(view, R.id.et_harvest_date, "field 'etHarvestDate'", MaterialEditText.class);
        etHarvestDateView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, which keeps a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etExpectedQty = Utils.findRequiredViewAsType(source, R.id.et_expected_qty, "field 'etExpectedQty'", MaterialEditText.class);
        target.spOrganic = Utils.findRequiredViewAsType(source, R.id.sp_organic, "field 'spOrganic'", CustomMaterialSpinner.class);
        target.etTotalAcres = Utils.findRequiredViewAsType(source, R.id.et_total_acres, "field 'etTotalAcres'", MaterialEditText.class);
        // The first crop image is stored in a field named ivCrop, not ivCropOne, while its
        // listener reference here is ivCropOneView.
        view = Utils.findRequiredView(source, R.id.iv_crop_one, "field 'ivCrop' and method 'onCropClick'");
        target.ivCrop = Utils.castView(view, R.id.iv_crop_one, "field 'ivCrop'", ImageView.class);
        ivCropOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four crop images share onCropClick and pass the tapped view, so the handler
                // learns which of iv_crop_one to iv_crop_four was touched.
                target.onCropClick(v);
            }
        });
        target.tvCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'tvCrop'", CustomTextViewRegular.class);
        // btn_save is bound both as a CustomButtonRegular field and for its click, through the
        // single lookup above the cast.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", CustomButtonRegular.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mrlButton is bound as a field only; no tap handler is wired to it here.
        target.mrlButton = Utils.findRequiredViewAsType(source, R.id.mrl_button, "field 'mrlButton'", MaterialRippleLayout.class);
        target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", RelativeLayout.class);
        // Same pattern as the first crop image: one lookup, cast into ivCropTwo, and the shared
        // crop handler attached.
        view = Utils.findRequiredView(source, R.id.iv_crop_two, "field 'ivCropTwo' and method 'onCropClick'");
        target.ivCropTwo = Utils.castView(view, R.id.iv_crop_two, "field 'ivCropTwo'", ImageView.class);
        ivCropTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_crop_three, "field 'ivCropThree' and method 'onCropClick'");
        target.ivCropThree = Utils.castView(view, R.id.iv_crop_three, "field 'ivCropThree'", ImageView.class);
        ivCropThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClick(v);
            }
        });
        // The fourth crop image follows the same pattern; findRequiredView fails if iv_crop_four
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_crop_four, "field 'ivCropFour' and method 'onCropClick'");
        target.ivCropFour = Utils.castView(view, R.id.iv_crop_four, "field 'ivCropFour'", ImageView.class);
        ivCropFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCropClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CropDetailsActivity target = this.target;
        // Clearing the reference right after this check makes a later unbind throw here instead of
        // nulling fields and listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no view references
        // after unbind and reads of them return null.
        target.toolbar = null;
        target.ivFirst = null;
        target.tvFirstCrop = null;
        target.llFirst = null;
        target.ivSecond = null;
        target.tvSecondCrop = null;
        target.llSecond = null;
        target.ivThird = null;
        target.tvThirdCrop = null;
        target.llThird = null;
        target.ivFourth = null;
        target.tvFourthCrop = null;
        target.llFourth = null;
        target.cvFirst = null;
        target.cvSecond = null;
        target.cvThird = null;
        target.cvFourth = null;
        target.tvCropDescription = null;
        target.cvDescription = null;
        target.llTop = null;
        target.ivPlay = null;
        target.rlVideoView = null;
        target.ivThumbnail = null;
        target.tvCropTitle = null;
        target.tvNoData = null;
        target.tvEdit = null;
        target.etCropVariety = null;
        target.etHarvestDate = null;
        target.etExpectedQty = null;
        target.spOrganic = null;
        target.etTotalAcres = null;
        target.ivCrop = null;
        target.tvCrop = null;
        target.btnSave = null;
        target.mrlButton = null;
        target.rootFrame = null;
        target.ivCropTwo = null;
        target.ivCropThree = null;
        target.ivCropFour = null;

        // Each listener is an anonymous class that holds the activity; detaching them breaks that
        // link from the views, and nulling the private references releases the views themselves.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        etHarvestDateView.setOnClickListener(null);
        etHarvestDateView = null;
        ivCropOneView.setOnClickListener(null);
        ivCropOneView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivCropTwoView.setOnClickListener(null);
        ivCropTwoView = null;
        ivCropThreeView.setOnClickListener(null);
        ivCropThreeView = null;
        ivCropFourView.setOnClickListener(null);
        ivCropFourView = null;
    }
}
