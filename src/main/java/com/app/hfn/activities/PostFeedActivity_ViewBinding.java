/*
 * Connects PostFeedActivity's fields and click handlers to its layout. The constructor looks up
 * each required view by id and assigns it to the matching activity field. It then attaches
 * debounced click listeners that call onSubmit and onClickImg. unbind reverses this by clearing
 * the fields and listeners, and it works only once per binding.
 */
package com.app.hfn.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.CustomTextViewRegular;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PostFeedActivity_ViewBinding implements Unbinder {
  private PostFeedActivity target;

  private View viewTvShare;

  private View viewIvCamera;

  /**
   * Each lookup fails at once if the id is missing or the view has the wrong type. The two
   * clickable views are also kept here so that unbind can detach their listeners.
   */
  public PostFeedActivity_ViewBinding(final PostFeedActivity target, View source) {
    this.target = target;

    View view;
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", MaterialEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", CustomButtonRegular.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spCroptype = Utils.findRequiredViewAsType(source, R.id.sp_croptype, "field 'spCroptype'", CustomMaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onSubmit'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", CustomTextViewRegular.class);
    viewTvShare = view;
    // The debouncing listener ignores a repeat click that comes before the current one has been
    // handled, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClickImg'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImg(v);
      }
    });
    target.ivUploadedPic = Utils.findRequiredViewAsType(source, R.id.ivUploadedPic, "field 'ivUploadedPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostFeedActivity target = this.target;
    // The first call cleared target, so a second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.btnSubmit = null;
    target.toolbar = null;
    target.spCroptype = null;
    target.tvShare = null;
    target.ivCamera = null;
    target.ivUploadedPic = null;

    // Removing the listeners drops their references to the activity along with the field
    // references above.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
  }
}
