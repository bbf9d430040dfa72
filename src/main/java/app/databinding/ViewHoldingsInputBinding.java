/*
 * Holds the three input fields of the holding input layout and binds nothing: with no variables
 * and no observed fields, every binding hook returns false or does nothing, and the views are read
 * and written directly through the public fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scaletradingcalculator.R;

/**
 * Binds the holding input layout of the add and edit dialogs. It has no variables.
 */
public class ViewHoldingsInputBinding extends ViewDataBinding {

    /**
     * The three inputs carry no binding tag and are found by id into slots 1 to 3; slot 0 is the
     * tagged root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holding_name_input, 1);
        sViewsWithIds.put(R.id.average_price_input, 2);
        sViewsWithIds.put(R.id.quantity_input, 3);
    }

    public final android.widget.LinearLayout rootLayout;
    public final com.google.android.material.textfield.TextInputEditText holdingNameInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText averagePriceInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText quantityInput;

    public ViewHoldingsInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public ViewHoldingsInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root's tag is cleared; the inputs, found by id, had none.
        this.holdingNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.averagePriceInput = (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[2];
        this.quantityInput = (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so any setVariable call reports false here.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass whose executeBindings is empty; with no dirty flags, hasPendingBindings
        // stays false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
