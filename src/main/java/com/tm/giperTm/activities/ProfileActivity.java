package com.tm.giperTm.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tm.giperTm.v2.fragments.ProfileFragment;

/**
 * The profile screen of the drawer: hosts the profile tab's fragment, which brings its own
 * toolbar.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ProfileFragment.newInstance(null, null)).commit();
        }
    }
}
