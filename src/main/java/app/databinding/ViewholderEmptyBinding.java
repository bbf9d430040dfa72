/*
 * Maps the empty-state row, a single TextView root, and binds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the empty-state row. It has no variables.
 */
public class ViewholderEmptyBinding extends ViewDataBinding {

    public final android.widget.TextView rootLayout;

    public ViewholderEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root TextView is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    public ViewholderEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.TextView) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the other variable-less bindings, the constructor does not call invalidateAll,
        // and invalidateAll is empty, so no rebind is ever scheduled.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since nothing is ever scheduled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
