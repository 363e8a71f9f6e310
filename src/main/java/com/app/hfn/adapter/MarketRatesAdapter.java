/*
 * Lists market prices, one row of layout_market_rates per entry in rates, and decorates each row
 * with the image of a crop from cropList. Rows show the commodity and variety, a date, and a min
 * and max price pair. The crop image comes from matching names, not from the price entry itself.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.R;
import com.app.hfn.model.Crop;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.widget.CustomTextViewRegular;
import com.bumptech.glide.Glide;

import java.util.List;

public class MarketRatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PriceResponse.Price> rates;
    /**
     * Used only to find images. Its order and size do not affect the row count, which follows
     * rates.
     */
    private List<Crop> cropList;

    public MarketRatesAdapter(Context context, List<PriceResponse.Price> rates, List<Crop> cropList) {
        this.context = context;
        this.rates = rates;
        this.cropList = cropList;
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRate((MyViewHolder) holder, position);
    }


    public void bindRate(final MyViewHolder holder, final int position) {

        // Example: commodity Wheat and variety Local show as "Wheat (Local)". A null part prints
        // as "null".
        holder.tvCropName.setText(rates.get(position).getCommodity() + " (" + rates.get(position).getVariety() + ")");
        // Removes every occurrence of the literal "00:00:00 GMT" from the arrival date; a date
        // without that text is shown unchanged.
        holder.tvDate.setText(rates.get(position).getArrivalDate().replace("00:00:00 GMT", ""));
        // Min gets a trailing " - " and max is turned into text by concatenation, so together the
        // two views read "min - max". For example, 1200 and 1500 read "1200 - 1500".
        holder.tvMinPrice.setText(rates.get(position).getMinPrice() + " - ");
        holder.tvMaxPrice.setText(rates.get(position).getMaxPrice() + "");
        // Show the image of the crop whose name matches the commodity; a recycled row first drops
        // the picture of the crop it showed before
        Glide.with(context).clear(holder.ivCrop);
        // A linear scan with a case-insensitive name match; commodity + "" turns a null commodity
        // into "null", so equalsIgnoreCase always gets a string. Each match starts a new load into
        // the same view, so with duplicate names the later match wins, and with no match the view
        // stays cleared.
        for (int i = 0; i < cropList.size(); i++) {
            if (cropList.get(i).getCropName().equalsIgnoreCase(rates.get(position).getCommodity() + "")) {
                Glide.with(context).load(cropList.get(i).getCropImg()).into(holder.ivCrop);
            }
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_market_rates, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_crop_name)
        CustomTextViewRegular tvCropName;
        @BindView(R.id.tvDate)
        CustomTextViewRegular tvDate;
        @BindView(R.id.tvMinPrice)
        CustomTextViewRegular tvMinPrice;
        @BindView(R.id.tvMaxPrice)
        CustomTextViewRegular tvMaxPrice;
        @BindView(R.id.iv_crop)
        ImageView ivCrop;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
