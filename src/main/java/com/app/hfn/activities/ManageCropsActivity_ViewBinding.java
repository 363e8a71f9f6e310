/*
 * Generated ButterKnife binder for ManageCropsActivity. It fills the toolbar, crop list and submit
 * button fields from the layout, and a debounced tap on the button calls onSubmit.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomButtonRegular;

public class ManageCropsActivity_ViewBinding implements Unbinder {
  private ManageCropsActivity target;

  /**
   * Only the submit button is kept, because it is the one view with a listener for unbind to
   * remove.
   */
  private View btnSubmitView;

  public ManageCropsActivity_ViewBinding(final ManageCropsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCrops = Utils.findRequiredViewAsType(source, R.id.rv_crops, "field 'rvCrops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CustomButtonRegular.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The first call
   * nulls the three fields and detaches the submit listener.
   */
  @Override
  public void unbind() {
    ManageCropsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCrops = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
