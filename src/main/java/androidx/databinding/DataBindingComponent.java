package androidx.databinding;

/** The interface the data-binding compiler generates for the app; the bindings call nothing on it. */
public interface DataBindingComponent {
}
