package com.app.hfn.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hfn.R;

/**
 * Hosts the navigation graph: its layout holds the NavHostFragment that FirstFragment and
 * SecondFragment move between.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
