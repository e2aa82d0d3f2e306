package com.calremex.v1.ui.activity;

import android.app.Activity;

/** The main screen; its content is not part of this code. */
public class MainActivity extends Activity {
}
