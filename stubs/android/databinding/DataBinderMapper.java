/* Stand-in for the data-binding runtime (com.android.databinding:library, not served), written from this app's calls. */
package android.databinding;

import android.view.View;

/**
 * Maps layouts to binding classes. The app's android.databinding.DataBinderMapperImpl extends it
 * and is loaded by DataBindingUtil on first use.
 */
public abstract class DataBinderMapper {
    /** Makes the binding for a root view inflated from layoutId, or null if layoutId is unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Layout id for a root tag such as "layout/a4_cartoon_type_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);
}
