package com.module.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the outside com.module library's base activity, which is not to be had here: a
 * plain AppCompatActivity that the app's screens extend.
 */
public class LActivity extends AppCompatActivity {
}
