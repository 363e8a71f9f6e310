/*
 * Shows the documents of a Firestore collection in a two-column grid and opens the coins screen
 * when the coin icon is tapped. onCreateView inflates the layout, binds the views through
 * ButterKnife, sets up the context, app, Firestore and grid, and then starts the load. The query
 * answers asynchronously, and its callback adds each document to items and attaches a new adapter.
 * onDestroyView unbinds, which nulls rvItems, and the callback checks for that before using the
 * grid.
 */
package com.app.hfn.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.activities.MyCoinsActivity;
import com.app.hfn.adapter.ShopProductsAdapter;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewRegular;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends Fragment {
    private static final String TAG = "ShopFragment";

    HFNApp app;
    Context context;
    Unbinder unbinder;

    MaterialProgressDialog progressBar;

    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    @BindView(R.id.iv_coin)
    ImageView ivCoin;

    private FirebaseFirestore firestore;

    /**
     * Receives one snapshot per fetched document in the load callback and is handed as is to
     * ShopProductsAdapter.
     */
    List<Object> items = new ArrayList<>();

    // Lists the documents of the "Production" collection in the grid.
    private void loadProducts()
    {
        Map<String, Object> user = new HashMap<>();
        firestore.collection("Production")
            .get()
            .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    // Only successful results are listed here. A failed query also reaches the
                    // failure listener below.
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Log.d("Feed", document.getId());
                            // Raw snapshots are stored, so the adapter reads the product fields
                            // from each document itself.
                            items.add(document);
                        }
                        // The grid is unbound when the shop was closed before the answer came.
                        if (rvItems != null)
                            rvItems.setAdapter(new ShopProductsAdapter(context, items));
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("Feed", "Error writing document", e);
                }
            });
    }

    /**
     * Holds the image, name text and card of one grid cell; its fields are filled by the generated
     * ShopFragment$SellViewHolder_ViewBinding.
     */
    public class SellViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_product)
    ImageView ivProduct;

    @BindView(R.id.tv_product_name)
    CustomTextViewRegular tvName;

    @BindView(R.id.cv)
    CardView cv;

    protected SellViewHolder() {
        super(null);
    }
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come before rvItems is configured below, because the annotated fields stay
        // null until then; the returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The host activity serves as the context for the adapter, progress dialog, media player
        // and intent.
        context = getActivity();
        // The cast throws ClassCastException unless the application object is an HFNApp.
        app = (HFNApp) getActivity().getApplicationContext();
        progressBar = new MaterialProgressDialog(context);
        firestore = FirebaseFirestore.getInstance();
        // A span count of 2 lays the products out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvItems.setLayoutManager(gridLayoutManager);
        rvItems.setItemAnimator(new DefaultItemAnimator());

        // The load starts only after the grid has a layout manager, and its results arrive later
        // on the callback.
        loadProducts();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvItems and ivCoin and removes the coin listener; the load callback's null check
        // depends on this.
        unbinder.unbind();
    }



    @OnClick(R.id.iv_coin)
    public void onCoinClick() {
        MediaPlayer mp;
        mp = MediaPlayer.create(context, R.raw.add_coin_sound);
        // Each tap makes its own player, so each lets go of its resources once it has played.
        mp.setOnCompletionListener(WeatherUtils.releaseOnCompletion);
        mp.start();
        // The coin status is stored as the string "false" before the coins screen is opened.
        app.getSessionManager().setCoinStatus("false");
        startActivity(new Intent(context, MyCoinsActivity.class));
    }
}
