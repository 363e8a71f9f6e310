/*
 * Binds the three views of a ManageCropsAdapter.MyViewHolder by id from the row view: crop name,
 * crop image and card. unbind clears them again. A second unbind throws, because the first sets
 * the stored holder to null.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class ManageCropsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ManageCropsAdapter.MyViewHolder holder;

    public ManageCropsAdapter$MyViewHolder_ViewBinding(ManageCropsAdapter.MyViewHolder target, View source) {
        this.holder = target;
        // ButterKnife throws if an id is missing or the view has another class, and the quoted
        // name labels the error.
        target.tvCropName = Utils.findRequiredViewAsType(source, R.id.tv_crop_name, "field 'tvCropName'", CustomTextViewRegular.class);
        target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    }

    @Override
    public void unbind() {
        ManageCropsAdapter.MyViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the holder first makes any later unbind call throw.
            this.holder = null;
            target.tvCropName = null;
            target.ivCrop = null;
            target.cv = null;
        }
    }
}
