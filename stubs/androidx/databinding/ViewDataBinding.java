// Stands in for the data binding runtime's ViewDataBinding (the runtime is not served): a screen's
// binding holds the root view of its inflated layout.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    // Hands the binding a layout variable (e.g. the view model); true when the binding uses it.
    public abstract boolean setVariable(int variableId, Object value);
}
