/*
 * Lets the user pick the app language from a radio group. onCreate checks the button whose tag
 * matches Lingver's current language, and each later change stores the checked button's tag as the
 * locale and relaunches MainActivity in a cleared task.
 */
package com.tm.giperTm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tm.giperTm.R;
import com.tm.giperTm.v2.activities.MainActivity;
import com.yariksoffice.lingver.Lingver;

/**
 * The app's language, Turkmen or Russian, kept by Lingver.
 */
public class SettingsActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The action bar may be absent, depending on the theme, so its setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.menu_settings));
        }
        // Each button carries its language code as its tag.
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        ((RadioButton) radioGroup.findViewWithTag(Lingver.getInstance().getLanguage())).setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Lingver.getInstance().setLocale(this, (String) group.findViewById(checkedId).getTag());
        // Screens already open keep their texts, so the app starts again from its main screen.
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity of the task, this one
        // included, so Back cannot return to a screen in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
