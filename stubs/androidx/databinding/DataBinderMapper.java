/*
 * Stands in for androidx.databinding.DataBinderMapper of the AndroidX data binding runtime
 * (androidx.databinding:databinding-runtime), which no registry serves: maps a layout's views to
 * its binding class.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * This stub lacks the layout-id-by-tag and BR-id-to-name lookups that the AndroidX mapper also
 * declares.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Mappers of the libraries this one's layouts depend on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
