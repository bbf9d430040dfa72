/*
 * Maps the ad slot layout's single tagged view, its FrameLayout root, and binds nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the ad slot layout, whose root holds the ad view. It has no variables.
 */
public class ViewNativeAdBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adContainer;

    public ViewNativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    public ViewNativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.adContainer = (android.widget.FrameLayout) bindings[0];
        this.adContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The rebind it schedules runs the empty executeBindings, so it changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there are no dirty flags to wait on.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
