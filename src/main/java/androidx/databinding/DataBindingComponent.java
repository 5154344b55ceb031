package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component needs no getters.
 */
public interface DataBindingComponent {
}
