/*
 * Binds the MoreItem row and keeps the item observed: setItem registers it in local field slot 0,
 * and any change it reports sets bit 0 and triggers a rebind. executeBindings then copies the
 * item's header and footer visibility onto the two TextViews.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.MoreItem;

/**
 * Binds the last row: its header and footer show as the item (variable 2) says. The item is
 * observed, so a visibility set after binding is shown on the next frame.
 */
public class MoreBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView header;
    public final android.widget.TextView footer;
    // variables
    private MoreItem item;

    public MoreBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots and no id map: all three views carry binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    public MoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: the item (local field 0)
        super(bindingComponent, root, 1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header = (android.widget.TextView) bindings[1];
        this.header.setTag(null);
        this.footer = (android.widget.TextView) bindings[2];
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // variable id 2 is the item; the layout has no clicks for the view holder (4)
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setItem((MoreItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the invalidate bit here, not bit 2 as in the other bindings; mask 0x3
            // covers it and the item bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(MoreItem item) {
        // Registering first drops the listener on any previous item, so a replaced MoreItem no
        // longer rebinds this row; null just unregisters.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    // the item changed: returning true makes the binding rebind
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change of the item counts, whatever field id it reports, since both visibilities
        // are read again on each pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MoreItem item = this.item;
            // With no item both views get 0, which is View.VISIBLE.
            this.header.setVisibility(item != null ? item.getHeaderVisibility() : 0);
            this.footer.setVisibility(item != null ? item.getFooterVisibility() : 0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
