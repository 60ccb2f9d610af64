package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. No layout of this app
 * binds through an instance adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
