package com.gallevik.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the older screens; they use only what AppCompatActivity gives.
 */
public class BaseActivity extends AppCompatActivity {
}
