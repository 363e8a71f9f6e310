/*
 * onCreate rebuilds the 50-item crop list on each start from the stored id string and hands that
 * same list to ManageCropsAdapter. The adapter marks selections on those Crop objects, and
 * onSubmit reads the flags back from the shared list. Submit is refused while nothing is selected.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.adapter.ManageCropsAdapter;
import com.app.hfn.model.Crop;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the crops (codes "1" to "50"); the user taps the ones they grow and submits. The
 * choice is stored as comma-separated crop ids and shown selected next time, and the user's
 * profile, crops included, is merged into their document for other farmers to read.
 */
public class ManageCropsActivity extends AppCompatActivity {

    /**
     * These are package-private so ButterKnife.bind can assign them; they stay null until bind
     * runs in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_crops)
    RecyclerView rvCrops;
    @BindView(R.id.btn_submit)
    CustomButtonRegular btnSubmit;

    Context context;
    HFNApp app;
    private List<Crop> crops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_crops);
        ButterKnife.bind(this);
        context = this;
        app = (HFNApp) getApplicationContext();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An empty stored string splits into one empty element, which matches no id, so a first
        // visit starts with nothing selected.
        List<String> stored = Arrays.asList(app.getSessionManager().getCropTypes().split(","));
        for (int i = 1; i <= 50; i++) {
            String id = String.valueOf(i);
            // No picture address: the adapter shows its placeholder.
            crops.add(new Crop(id, WeatherUtils.getCropName(context, id), null, stored.contains(id)));
        }
        rvCrops.setLayoutManager(new GridLayoutManager(context, 3));
        rvCrops.setAdapter(new ManageCropsAdapter(context, crops));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Ids are joined in grid order, whatever order they were tapped in: selecting 7 and then 2
        // stores "2,7".
        StringBuilder ids = new StringBuilder();
        for (Crop crop : crops) {
            if (crop.isSelected()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(crop.getCropId());
            }
        }
        if (ids.length() == 0) {
            WeatherUtils.showErrorSnackbar(context, getString(R.string.select_crops_you_produce));
            return;
        }
        // Stored before saveProfile reads the crop types from the session, so the profile write
        // carries the new choice.
        app.getSessionManager().setCropTypes(ids.toString());
        // Passes the stored picture address so the profile's picture is kept. The returned task is
        // not observed, and the screen closes at once.
        MyProfileActivity.saveProfile(app.getSessionManager(), app.getSessionManager().getProfileUrl());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
