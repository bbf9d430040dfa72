/*
 * Binds one holding row: it keeps the row's item and view holder, shows the favourite state on the
 * favourite button and forwards four clicks. Setting the item marks bit 0 and schedules a rebind;
 * executeBindings then sets the button's selected state from item.favorite. The view holder is
 * read only when a click arrives, and the four ClickHandlers with ids 1 to 4 are attached once per
 * full invalidate. The name, cost and value texts are mapped by id but never written here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scaletradingcalculator.R;
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo;

import callback.ClickHandler;
import viewholder.HoldingViewHolder;

/**
 * Binds a holding row: the favourite button's look follows the item (variable 2), and the
 * handle, favourite, edit and delete clicks go to the view holder (variable 4).
 */
public class HoldingBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    /**
     * Name, cost and value have no binding tag, so they are found by id into slots 5 to 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.cost_text, 6);
        sViewsWithIds.put(R.id.value_text, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView dragHandle;
    public final android.widget.TextView favoriteButton;
    public final android.widget.TextView editButton;
    public final android.widget.TextView deleteButton;
    public final android.widget.TextView nameText;
    public final android.widget.TextView costText;
    public final android.widget.TextView valueText;
    // listeners
    private final View.OnClickListener dragHintClickListener;
    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener deleteClickListener;
    // variables
    private HoldingsInfo item;
    private HoldingViewHolder viewHolder;

    public HoldingBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, four tagged buttons and three texts found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public HoldingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dragHandle = (android.widget.TextView) bindings[1];
        this.dragHandle.setTag(null);
        this.favoriteButton = (android.widget.TextView) bindings[2];
        this.favoriteButton.setTag(null);
        this.editButton = (android.widget.TextView) bindings[3];
        this.editButton.setTag(null);
        this.deleteButton = (android.widget.TextView) bindings[4];
        this.deleteButton.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.costText = (android.widget.TextView) bindings[6];
        this.valueText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        dragHintClickListener = new ClickHandler(this, 1);
        favoriteClickListener = new ClickHandler(this, 2);
        editClickListener = new ClickHandler(this, 3);
        deleteClickListener = new ClickHandler(this, 4);
        // Starts with only the invalidate bit, so the first pass attaches the listeners and also
        // sets the favourite state from whatever item is set by then.
        invalidateAll();
    }

    // variable id 2 is the item, 4 the view holder
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id the layout does not know returns false and stores nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((HoldingsInfo) variable);
        } else if (4 == variableId) {
            setViewHolder((HoldingViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(HoldingsInfo item) {
        this.item = item;
        synchronized(this) {
            // Bit 0 only refreshes the favourite state; the listeners are not attached again.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /** The view holder is read at click time, so setting it needs no rebinding. */
    public void setViewHolder(HoldingViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changing favorite on the same item does not update the
        // button; setItem must be called again to show it.
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        HoldingViewHolder viewHolder = this.viewHolder;
        // With no view holder set, all four clicks are dropped.
        if (viewHolder == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewHolder.onDragHintClick(callbackArg_0);
                break;
            }
            case 2: {
                viewHolder.onFavoriteClick(callbackArg_0);
                break;
            }
            case 3: {
                viewHolder.onEditClick(callbackArg_0);
                break;
            }
            case 4: {
                viewHolder.onDeleteClick(callbackArg_0);
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setItem during this pass sets bit 0 again after the clear, so its change is bound
            // on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.favorite > 0: the favourite button is selected
        if ((dirtyFlags & 0x5L) != 0) {
            // Entered for bit 0 or the invalidate bit (0x5), so a new item and a full rebind both
            // refresh the button; a null item leaves it unselected.
            HoldingsInfo item = this.item;
            this.favoriteButton.setSelected(item != null && item.getFavorite() > 0);
        }
        // Only a full invalidate attaches the listeners, so a later setItem leaves them as they
        // are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dragHandle.setOnClickListener(this.dragHintClickListener);
            this.favoriteButton.setOnClickListener(this.favoriteClickListener);
            this.editButton.setOnClickListener(this.editClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
