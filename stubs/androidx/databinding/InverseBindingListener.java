/*
 * Stands in for androidx.databinding.InverseBindingListener of the AndroidX data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: told when a two-way bound
 * view attribute changed.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
