// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates per app.
// The app's adapters are all static, so the component has no getters; it is passed through to the bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
