package com.tallanex.rongxinzhushou.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the screens that hold support-library fragments (tabs in a pager), on the support
 * library's activity so that getSupportFragmentManager and the app theme are there.
 */
public class BaseFragmentActivity extends AppCompatActivity {
}
