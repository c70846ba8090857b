/*
 * Stands in for androidx.databinding.DataBindingComponent of the AndroidX data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves. The app's layouts use only
 * static binding adapters, so the component has nothing to provide.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
