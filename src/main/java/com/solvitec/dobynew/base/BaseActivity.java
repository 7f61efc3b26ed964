package com.solvitec.dobynew.base;

import android.app.Activity;

/**
 * Base of the plain (non-AppCompat) screens.
 */
public class BaseActivity extends Activity {
}
