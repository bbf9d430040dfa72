/*
 * Maps the scroll arrow layout's FrameLayout root and its arrow TextView, and binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scaletradingcalculator.R;

/**
 * Binds the scroll arrow layout. It has no variables.
 */
public class ViewScrollArrowBinding extends ViewDataBinding {

    /**
     * The arrow has no binding tag and is found by id into slot 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_button, 1);
    }

    public final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView arrowButton;

    public ViewScrollArrowBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the tagged root at 0 and the arrow at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ViewScrollArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the root, the arrow is not tag-cleared, since it was found by id rather than by
        // tag.
        this.arrowButton = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass whose executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty flags are kept, so nothing is ever pending.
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
