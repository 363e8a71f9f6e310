/*
 * Binds the three view fields of WeatherHourAdapter.MyViewHolder to the views with matching ids in
 * a row, and sets them back to null on unbind.
 */
package com.app.hfn.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class WeatherHourAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private WeatherHourAdapter.MyViewHolder target;

   public WeatherHourAdapter$MyViewHolder_ViewBinding(WeatherHourAdapter.MyViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing or the view has another type, and the quoted text
      // names the field in that error.
      target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", CustomTextViewRegular.class);
      target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
      target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", CustomTextViewRegular.class);
   }

   @Override
   public void unbind() {
      WeatherHourAdapter.MyViewHolder target = this.target;
      // A second unbind throws instead of doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvHour = null;
         target.iv = null;
         target.tvTemp = null;
      }
   }
}
