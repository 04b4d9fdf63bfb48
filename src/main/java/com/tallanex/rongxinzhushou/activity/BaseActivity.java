package com.tallanex.rongxinzhushou.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens, on the support library's activity so that its dialogs and
 * widgets find their theme.
 */
public class BaseActivity extends AppCompatActivity {
}
