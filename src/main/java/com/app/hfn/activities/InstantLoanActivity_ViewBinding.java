/*
 * The constructor looks up each view by id in source, casts it and stores it on the target
 * activity. It attaches debounced click listeners that forward to the activity's handlers, and
 * unbind reverses all of this once. The constructor must run after the activity's layout is set,
 * because each lookup fails when a required id is absent or has another type. The description
 * strings passed to Utils appear only in those error messages.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds InstantLoanActivity's form views. The apply button goes to onApplyLoan; the two pick icons
 * and the two document images all go to onDocPicker. unbind() undoes both.
 */
public class InstantLoanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-unbound flag.
   */
  private InstantLoanActivity target;

  /**
   * The five clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View btnLoanApplyView;

  private View ivLangDocView;

  private View ivProofIdView;

  private View ivPickImgView;

  private View ivPickLandView;

  /**
   * source is the root that views are searched in; target receives every bound field.
   */
  public InstantLoanActivity_ViewBinding(final InstantLoanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView only finds the view. castView then checks that it is a CustomButtonRegular,
    // so a mismatched layout fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_loanApply, "field 'btnLoanApply' and method 'onApplyLoan'");
    target.btnLoanApply = Utils.castView(view, R.id.btn_loanApply, "field 'btnLoanApply'", CustomButtonRegular.class);
    btnLoanApplyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onApplyLoan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyLoan();
      }
    });
    // Fields without handlers use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", MaterialEditText.class);
    target.etFarmSize = Utils.findRequiredViewAsType(source, R.id.et_farmSize, "field 'etFarmSize'", MaterialEditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", MaterialEditText.class);
    // The four picker views share onDocPicker, which tells them apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.ivLang_doc, "field 'ivLangDoc' and method 'onDocPicker'");
    target.ivLangDoc = Utils.castView(view, R.id.ivLang_doc, "field 'ivLangDoc'", ImageView.class);
    ivLangDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocPicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProofId, "field 'ivProofId' and method 'onDocPicker'");
    target.ivProofId = Utils.castView(view, R.id.ivProofId, "field 'ivProofId'", ImageView.class);
    ivProofIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocPicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pickImg, "field 'ivPickImg' and method 'onDocPicker'");
    target.ivPickImg = Utils.castView(view, R.id.iv_pickImg, "field 'ivPickImg'", ImageView.class);
    ivPickImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocPicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pickLand, "field 'ivPickLand' and method 'onDocPicker'");
    target.ivPickLand = Utils.castView(view, R.id.iv_pickLand, "field 'ivPickLand'", ImageView.class);
    ivPickLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocPicker(p0);
      }
    });
    // These layouts and the toolbar get no listener, so no View reference is kept for them.
    target.mrlButton = Utils.findRequiredViewAsType(source, R.id.mrl_button, "field 'mrlButton'", MaterialRippleLayout.class);
    target.rlAadharImg = Utils.findRequiredViewAsType(source, R.id.rl_aadhar, "field 'rlAadharImg'", RelativeLayout.class);
    target.rlLangDocImg = Utils.findRequiredViewAsType(source, R.id.rl_langd_doc, "field 'rlLangDocImg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InstantLoanActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees null and throws.
    this.target = null;

    // Nulling the target's fields lets the activity drop its view references. The target must not
    // touch these fields after unbind.
    target.btnLoanApply = null;
    target.etAmount = null;
    target.etFarmSize = null;
    target.etReason = null;
    target.ivLangDoc = null;
    target.ivProofId = null;
    target.ivPickImg = null;
    target.ivPickLand = null;
    target.mrlButton = null;
    target.rlAadharImg = null;
    target.rlLangDocImg = null;
    target.toolbar = null;

    // The listeners capture target, so they are detached before the views are dropped.
    btnLoanApplyView.setOnClickListener(null);
    btnLoanApplyView = null;
    ivLangDocView.setOnClickListener(null);
    ivLangDocView = null;
    ivProofIdView.setOnClickListener(null);
    ivProofIdView = null;
    ivPickImgView.setOnClickListener(null);
    ivPickImgView = null;
    ivPickLandView.setOnClickListener(null);
    ivPickLandView = null;
  }
}
