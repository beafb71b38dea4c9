package androidx.databinding;

/**
 * The binding component interface the data-binding compiler generates for an app. No layout of
 * this app uses a BindingAdapter that needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
