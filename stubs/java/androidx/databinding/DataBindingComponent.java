package androidx.databinding;

/**
 * Stand-in for the data-binding library's DataBindingComponent (normally generated into the app).
 * The app's layouts have no binding adapters, so it declares nothing; it is only passed along.
 */
public interface DataBindingComponent {
}
