/*
 * Puts the holdings layout's views into fields and routes the add, delete-all and OK clicks to the
 * activity set as variable 1. The constructor maps the views, makes one ClickHandler per button
 * with source ids 1 to 3, and calls invalidateAll, which schedules executeBindings to attach them.
 * handleClick reads the activity only when a click arrives, so clicks before setActivity do
 * nothing. Only the invalidate-all bit exists, so a full rebind is the only thing that writes to
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scaletradingcalculator.R;
import com.meldatro.apps.scaletradingcalculator.ui.holdings.HoldingsActivity;

import callback.ClickHandler;

/**
 * Binds the holdings layout and sends its three clicks (add, delete all, OK) to HoldingsActivity.
 * Indices 1 to 3 come from the binding tags, 4 to 8 from sViewsWithIds.
 */
public class ActivityHoldingsBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    /**
     * Maps each view id without a binding tag to its slot in the bindings array, which is how
     * mapBindings finds the views at 4 to 8.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.ad_layout, 7);
        sViewsWithIds.put(R.id.scroll_arrow, 8);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final androidx.appcompat.widget.AppCompatButton deleteAllButton;
    public final androidx.appcompat.widget.AppCompatButton okButton;
    public final com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout adContainer;
    public final com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView scrollArrow;
    // listeners
    private final View.OnClickListener addClickListener;
    private final View.OnClickListener deleteAllClickListener;
    private final View.OnClickListener okClickListener;
    // variables
    private HoldingsActivity activity;

    public ActivityHoldingsBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, slots 0 to 8; null means the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ActivityHoldingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tagged views have their binding tag cleared once mapped; the views found by id in slots
        // 4 to 8 had none, so they are left alone.
        this.rootLayout.setTag(null);
        this.addButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.addButton.setTag(null);
        this.deleteAllButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.deleteAllButton.setTag(null);
        this.okButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.okButton.setTag(null);
        this.toolbar = (com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar) bindings[4];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.adContainer = (android.widget.RelativeLayout) bindings[7];
        this.scrollArrow = (com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView) bindings[8];
        setRootTag(root);
        // listeners
        addClickListener = new ClickHandler(this, 1);
        deleteAllClickListener = new ClickHandler(this, 2);
        okClickListener = new ClickHandler(this, 3);
        // Sets only the invalidate bit and asks for a rebind; the listeners are attached later,
        // when executeBindings runs.
        invalidateAll();
    }

    // variable id 1 is the activity; the layout reads nothing from the view model (5)
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setActivity((HoldingsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with just the invalidate bit, the only bit
            // executeBindings checks.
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

    /** The activity is read at click time, so setting it needs no rebinding of the listeners. */
    public void setActivity(HoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        HoldingsActivity activity = this.activity;
        // Reading the field once means the null check and the call see the same activity even if
        // setActivity runs in between; with none set, the click is dropped.
        if (activity == null) {
            return;
        }
        // Source ids are the ones given to each ClickHandler in the constructor; an unknown id
        // does nothing.
        switch(sourceId) {
            case 1: {
                activity.onClickAddItem(callbackArg_0);
                break;
            }
            case 2: {
                activity.onClickAllDelete(callbackArg_0);
                break;
            }
            case 3: {
                activity.onClickOk(callbackArg_0);
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a bit set while binding runs waits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addButton.setOnClickListener(this.addClickListener);
            this.deleteAllButton.setOnClickListener(this.deleteAllClickListener);
            this.okButton.setOnClickListener(this.okClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
