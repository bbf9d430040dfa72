/*
 * Connects the web-view screen's close button to its activity. Seven slots are mapped, 0 and 1 by
 * tag and 2 to 6 by id. The single listener is attached on the first full rebind, and a click
 * calls onClickClose on whatever activity is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.scaletradingcalculator.R;

import callback.ClickHandler;
import webview.WebViewModel;

public class WebViewBinding extends WebViewBindingBase implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_tv, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }

    // listeners
    public final View.OnClickListener closeClickListener;

    /**
     * The array size, 7, is one more than the highest slot in sViewsWithIds, which is 6.
     */
    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.webkit.WebView) bindings[6]
        );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    // variable id 1 is the activity, 5 the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity) variable);
        } else if (5 == variableId) {
            setViewModel((WebViewModel) variable);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings never tests bit 0x1, so this rebind changes no view; the new activity is
     * used from the next click on.
     */
    public void setActivity(com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity Activity) {
        this.activity = Activity;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
    }
    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(WebViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        // While no activity is set, the click is dropped.
        if (activityJavaLangObjectNull) {


            activity.onClickClose(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation, first raised by the constructor, attaches the listener; later
        // passes caused by setActivity skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
                this.closeButton.setOnClickListener(this.closeClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
