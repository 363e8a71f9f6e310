/*
 * Shows crops as selectable cards from layout_crops, each with its name and image. The selected
 * flag lives on each Crop object in the list passed to the constructor, which the adapter keeps as
 * given. Whoever holds that list can therefore read the choices after taps. Binding colors the
 * card from that flag, and a tap flips the flag and recolors the card at once without a notify
 * call.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.R;
import com.app.hfn.model.Crop;
import com.app.hfn.widget.CustomTextViewRegular;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ManageCropsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    private List<Crop> crops;

    public ManageCropsAdapter(Context context, List<Crop> crops) {
        this.context = context;
        this.crops = crops;
    }

    @Override
    public int getItemCount() {
        return crops.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCrop((MyViewHolder) holder, position);
    }


    public void bindCrop(final MyViewHolder holder, final int position) {

        // The crop is captured final for the listener. Each bind sets a new listener, so a
        // recycled card never toggles the crop it showed before.
        final Crop crop = crops.get(position);
        holder.tvCropName.setText(crop.getCropName());
        // ic_no_crop shows while the image loads.
        Glide.with(context)
                .load(crop.getCropImg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_no_crop))
                .into(holder.ivCrop);

        // Recoloring on every bind is needed because a recycled card keeps the color of its
        // previous crop. Accent means selected and white means unselected.
        if (crops.get(position).isSelected()) {
            holder.cv.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.cv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Tapping a card toggles its selection
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an unselected crop becomes selected on the first tap and the card turns
                // accent; a second tap sets it back and the card turns white.
                crop.setSelected(!crop.isSelected());
                if (crop.isSelected()) {
                    holder.cv.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    holder.cv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        });

    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Layout params come from parent; the flag is false because RecyclerView attaches the row
        // itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_crops, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_crop_name)
        CustomTextViewRegular tvCropName;
        @BindView(R.id.iv_crop)
        ImageView ivCrop;
        @BindView(R.id.cv)
        CardView cv;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
