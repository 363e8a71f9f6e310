/*
 * Binds a WeatherDaysAdapter.MyViewHolder's day label, icon, min/max text and rain text by id from
 * the row view, and nulls them on unbind. unbind works only once: it clears the stored holder
 * first, so a second call finds null and throws.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class WeatherDaysAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private WeatherDaysAdapter.MyViewHolder holder;

    public WeatherDaysAdapter$MyViewHolder_ViewBinding(WeatherDaysAdapter.MyViewHolder target, View source) {
        this.holder = target;
        // Each lookup throws if the id is absent or the view is of another class, and names the
        // field in the message.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", CustomTextViewRegular.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'tvMinMax'", CustomTextViewRegular.class);
        target.tvRain = Utils.findRequiredViewAsType(source, R.id.tv_rain, "field 'tvRain'", CustomTextViewRegular.class);
    }

    @Override
    public void unbind() {
        WeatherDaysAdapter.MyViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.tvDay = null;
            target.iv = null;
            target.tvMinMax = null;
            target.tvRain = null;
        }
    }
}
