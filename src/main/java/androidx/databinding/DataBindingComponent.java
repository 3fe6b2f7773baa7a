package androidx.databinding;

/**
 * The component that bindings receive; this app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
