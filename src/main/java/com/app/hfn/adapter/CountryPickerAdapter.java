/*
 * Supplies a list or spinner with one row per country, built from three parallel arrays read by
 * position: ISO code, flag drawable id and dial code. getDropDownView reuses getView, so closed
 * and opened rows look alike. Row 0 is special: the first time its view is inflated, the entries
 * at index 105 are copied into index 0 of all three arrays, and from then on row 0 shows that
 * country.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hfn.R;

import java.util.Locale;

public class CountryPickerAdapter extends ArrayAdapter<String> {

  String[] isoCodes;
  String[] dialCodes;
  int[] flagResIds;
  Context context;

  public CountryPickerAdapter(Context context, String[] isoCodes, int[] flagResIds, String[] dialCodes) {
    super(context, R.layout.layout_country_picker);
    this.isoCodes = isoCodes;
    this.dialCodes = dialCodes;
    this.flagResIds = flagResIds;
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count comes from isoCodes alone, because the superclass was given no items, so
    // flagResIds and dialCodes must be at least as long.
    return isoCodes.length;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getView(position, convertView, parent);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = new ViewHolder();

    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.layout_country_picker, parent, false);

      holder.flag = convertView.findViewById(R.id.icon);
      holder.countryName = convertView.findViewById(R.id.text);
      holder.dialCode = convertView.findViewById(R.id.code);
      convertView.setTag(holder);
      // The first row is replaced by the entry at index 105
      if(position == 0){
        // This needs all three arrays to hold at least 106 entries.
        holder.flag.setImageResource(flagResIds[105]);
        holder.dialCode.setText("(+"+ dialCodes[105] + ")");
        holder.countryName.setText(""+new Locale(context.getResources().getConfiguration().locale.getLanguage(),isoCodes[105]).getDisplayCountry());
        // These writes go into the same arrays the constructor received, so any caller still
        // holding them sees index 0 overwritten once row 0 is first shown.
        dialCodes[position] = dialCodes[105];
        flagResIds[position] = flagResIds[105];
        isoCodes[position] = isoCodes[105];
        convertView.setTag(holder);
      }
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.flag.setImageResource(flagResIds[position]);
    // The name comes from a Locale built from the device language and the ISO code; for example,
    // the code IN gives India under an English default locale.
    holder.countryName.setText(""+new Locale(context.getResources().getConfiguration().locale.getLanguage(),isoCodes[position]).getDisplayCountry());
    // An empty dial code shows the select_country_code string instead; otherwise a code such as 91
    // is shown as (+91).
    if(dialCodes[position].equalsIgnoreCase("")){
      holder.dialCode.setText(context.getResources().getString(R.string.select_country_code));
    } else {
      holder.dialCode.setText("(+"+dialCodes[position]+")");
    }

    return convertView;
  }

  private static class ViewHolder {
    ImageView flag;
    TextView countryName;
    TextView dialCode;
  }
}
