package androidx.databinding;

/**
 * The app's binding component. No layout uses an instance (non-static) binding adapter, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
