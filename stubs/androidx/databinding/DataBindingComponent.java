// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates per app; databinding-runtime is not served to this build. The app binds no
// adapters, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
