/*
 * Starts the app on the About screen by putting an AboutFragment in the window's content area.
 */
package com.zaldelix.handigo.activity;

import android.os.Bundle;

import com.module.activity.LActivity;
import com.zaldelix.handigo.fragment.AboutFragment;

/**
 * The app's start: shows the About screen.
 */
public class MainActivity extends LActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after re-creation the fragment manager restores the fragment
        // itself, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
