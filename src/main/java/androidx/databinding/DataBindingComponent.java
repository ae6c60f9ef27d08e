package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for an app; this app has no binding
 * adapters, so it holds nothing.
 */
public interface DataBindingComponent {
}
