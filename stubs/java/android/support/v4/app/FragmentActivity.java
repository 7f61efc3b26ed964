package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the old support library's FragmentActivity (android.support.v4.app), which Maven
 * Central does not serve. Glide 3's with(...) overloads and its instanceof checks name it; the
 * app's activities are androidx or framework ones, so none is ever one of these.
 */
public class FragmentActivity extends Activity {
}
