package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment (android.support.v4.app), which Maven Central
 * does not serve. Glide 3's with(...) overloads and its instanceof checks name it; the app uses
 * androidx, so nothing is ever one of these.
 */
public class Fragment {
}
