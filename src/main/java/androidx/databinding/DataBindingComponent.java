package androidx.databinding;

/**
 * The component handed to bindings. No binding adapter of this app is an instance method, so it
 * holds nothing.
 */
public interface DataBindingComponent {
}
