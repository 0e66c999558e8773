/*
 * Hosts an OtherAppsScreen fragment in R.id.frameLayout, built from the "json" intent extra and
 * this app's package name. Back finishes the activity directly instead of first popping the
 * fragment transaction added to the back stack, which would leave an empty frame.
 */
package com.raltetor.android.Activities.Utility;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aark.apps.otherapps.OtherAppsScreen;
import com.raltetor.android.R;

public class OtherApps extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.other_apps);
        String json = getIntent().getStringExtra("json");
        OtherAppsScreen otherAppsScreen = OtherAppsScreen
                .newInstance(json, getPackageName());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, otherAppsScreen).addToBackStack(null)
                .commit();


    }

}
