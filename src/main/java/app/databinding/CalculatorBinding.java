/*
 * Connects the calculator screen's views to its activity. mapBindings finds each view once, either
 * by its numeric binding tag (slots 0 to 9) or by a resource id listed in sViewsWithIds (slots 10
 * to 53). The constructor then casts each slot into a typed field, here or in the base class.
 * Every clickable view gets a ClickHandler carrying a small source number, which handleClick turns
 * into a call on the activity held at click time. Setters and invalidateAll raise bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits to attach the
 * listeners and pair the scroll arrow with the scroll view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.scaletradingcalculator.R;

import calculator.CalculatorViewModel;
import callback.ClickHandler;

public class CalculatorBinding extends CalculatorBindingBase implements ClickHandler.ClickCallback {

    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. Slots here start at
     * 10 because 0 to 9 belong to tagged views, and the highest slot, 53, is why 54 is passed as
     * the array size.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.sub_layout, 12);
        sViewsWithIds.put(R.id.ti_layout_1, 13);
        sViewsWithIds.put(R.id.ti_et_1, 14);
        sViewsWithIds.put(R.id.rg1, 15);
        sViewsWithIds.put(R.id.rb1, 16);
        sViewsWithIds.put(R.id.rb2, 17);
        sViewsWithIds.put(R.id.layout_1, 18);
        sViewsWithIds.put(R.id.ti_layout_2, 19);
        sViewsWithIds.put(R.id.ti_et_2, 20);
        sViewsWithIds.put(R.id.ti_layout_3, 21);
        sViewsWithIds.put(R.id.ti_et_3, 22);
        sViewsWithIds.put(R.id.ti_layout_4, 23);
        sViewsWithIds.put(R.id.ti_et_4, 24);
        sViewsWithIds.put(R.id.rg2, 25);
        sViewsWithIds.put(R.id.rb3, 26);
        sViewsWithIds.put(R.id.rb4, 27);
        sViewsWithIds.put(R.id.layout_2, 28);
        sViewsWithIds.put(R.id.ti_layout_5, 29);
        sViewsWithIds.put(R.id.ti_et_5, 30);
        sViewsWithIds.put(R.id.ti_layout_6, 31);
        sViewsWithIds.put(R.id.ti_et_6, 32);
        sViewsWithIds.put(R.id.result_layout, 33);
        sViewsWithIds.put(R.id.ti_layout_7, 34);
        sViewsWithIds.put(R.id.ti_et_7, 35);
        sViewsWithIds.put(R.id.ti_layout_8, 36);
        sViewsWithIds.put(R.id.ti_et_8, 37);
        sViewsWithIds.put(R.id.ti_layout_9, 38);
        sViewsWithIds.put(R.id.ti_et_9, 39);
        sViewsWithIds.put(R.id.chart_layout, 40);
        sViewsWithIds.put(R.id.chart1, 41);
        sViewsWithIds.put(R.id.chart2, 42);
        sViewsWithIds.put(R.id.chart3, 43);
        sViewsWithIds.put(R.id.yield_before_tv, 44);
        sViewsWithIds.put(R.id.yield_after_tv, 45);
        sViewsWithIds.put(R.id.ad_native_root_layout, 46);
        sViewsWithIds.put(R.id.ad_native_layout, 47);
        sViewsWithIds.put(R.id.toolbar, 48);
        sViewsWithIds.put(R.id.toolbar_title_tv, 49);
        sViewsWithIds.put(R.id.holdings_horizontal_scroll_view, 50);
        sViewsWithIds.put(R.id.holdings, 51);
        sViewsWithIds.put(R.id.holdings_empty_tv, 52);
        sViewsWithIds.put(R.id.ad_layout, 53);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These buttons and layouts come from tagged slots 1 to 8, and each gets one of the listeners
     * below on a full rebind.
     */
    public final androidx.appcompat.widget.AppCompatButton holdingsResetButton;
    public final androidx.appcompat.widget.AppCompatButton buyInfoResetButton;
    public final android.widget.LinearLayout calculateLayout;
    public final android.widget.LinearLayout calculateResetLayout;
    public final androidx.appcompat.widget.AppCompatButton calculateResetButton;
    public final android.widget.LinearLayout resultSaveLayout;
    public final androidx.appcompat.widget.AppCompatButton holdingSettingButton;
    // listeners
    public final android.view.View.OnClickListener resultSaveClickListener;
    /**
     * Listeners are final and created once in the constructor, so a full rebind reattaches the
     * same instances. The number each carries matches one case in handleClick.
     */
    public final android.view.View.OnClickListener buyInfoResetClickListener;
    public final android.view.View.OnClickListener calculateResetButtonClickListener;
    public final android.view.View.OnClickListener holdingsResetClickListener;
    public final android.view.View.OnClickListener holdingSettingClickListener;
    public final android.view.View.OnClickListener calculateResetLayoutClickListener;
    public final android.view.View.OnClickListener settingClickListener;
    public final android.view.View.OnClickListener calculateClickListener;

    /**
     * Builds the 54-slot view array from root and hands it to the three-argument constructor; the
     * null argument means no included layouts are mapped.
     */
    public CalculatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }
    /**
     * Each cast must agree with the layout, since a slot holding another view type throws
     * ClassCastException here. The 0 passed as localFieldCount tells the base class that this
     * binding observes no LiveData or observable fields.
     */
    public CalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.LinearLayout) bindings[47]
                , (androidx.cardview.widget.CardView) bindings[46]
                , (com.github.mikephil.charting.charts.BarChart) bindings[41]
                , (com.github.mikephil.charting.charts.BarChart) bindings[42]
                , (com.github.mikephil.charting.charts.BarChart) bindings[43]
                , (androidx.cardview.widget.CardView) bindings[40]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
                , (com.greenfrvr.hashtagview.HashtagView) bindings[51]
                , (android.widget.TextView) bindings[52]
                , (android.widget.HorizontalScrollView) bindings[50]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[28]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[26]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[27]
                , (androidx.cardview.widget.CardView) bindings[33]
                , (android.widget.RadioGroup) bindings[15]
                , (android.widget.RadioGroup) bindings[25]
                , (com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[14]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[20]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[22]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[24]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[30]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[32]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[35]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[37]
                , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[39]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[31]
                , (com.google.android.material.textfield.TextInputLayout) bindings[34]
                , (com.google.android.material.textfield.TextInputLayout) bindings[36]
                , (com.google.android.material.textfield.TextInputLayout) bindings[38]
                , (com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar) bindings[48]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[44]
        );
        // Clearing the tag removes the binding tag that mapBindings used to find the view, leaving
        // the tag free for other use; the same is done for every tag-found view below.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.holdingsResetButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.holdingsResetButton.setTag(null);
        this.buyInfoResetButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.buyInfoResetButton.setTag(null);
        this.calculateLayout = (android.widget.LinearLayout) bindings[3];
        this.calculateLayout.setTag(null);
        this.calculateResetLayout = (android.widget.LinearLayout) bindings[4];
        this.calculateResetLayout.setTag(null);
        this.calculateResetButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.calculateResetButton.setTag(null);
        this.resultSaveLayout = (android.widget.LinearLayout) bindings[6];
        this.resultSaveLayout.setTag(null);
        this.holdingSettingButton = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.holdingSettingButton.setTag(null);
        scrollArrowView.setTag(null);
        settingButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        resultSaveClickListener = new ClickHandler(this, 6);
        buyInfoResetClickListener = new ClickHandler(this, 2);
        calculateResetButtonClickListener = new ClickHandler(this, 5);
        holdingsResetClickListener = new ClickHandler(this, 1);
        holdingSettingClickListener = new ClickHandler(this, 8);
        calculateResetLayoutClickListener = new ClickHandler(this, 4);
        settingClickListener = new ClickHandler(this, 7);
        calculateClickListener = new ClickHandler(this, 3);
        // This call must follow the listener assignments, because the rebind it schedules attaches
        // them. It also replaces the all-ones value that the field initializer set before this
        // body ran with only the invalidate-all bit, 0x4.
        invalidateAll();
    }

    // variable id 1 is the activity, 5 the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 1 or 5, so the caller can tell the variable does not
        // belong to this layout. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity) variable);
        } else if (5 == variableId) {
            setViewModel((CalculatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x4 alone already makes executeBindings run its
        // only branch, so other pending bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is still owed. The read happens under the same lock that
        // executeBindings holds while it clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the activity that handleClick will call, raises bit 0x1 and asks for a rebind.
     * executeBindings acts only on 0x4, so that pass changes no view; the new activity takes
     * effect because handleClick reads the field on each click.
     */
    public void setActivity(com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity Activity) {
        this.activity = Activity;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
    }

    /**
     * Returns false because no observed fields were registered (localFieldCount is 0), so there is
     * nothing to mark dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference; it sets no dirty bit, requests no rebind and sends no property
     * notification.
     */
    public void setViewModel(CalculatorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean activityJavaLangObjectNull = false;
        // Copies the field once, so the null check and the call see the same activity even if
        // setActivity runs meanwhile. While the activity is null, every click is dropped.
        com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity activity = this.activity;
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);

        // Source numbers with no case do nothing. Example: a tap on calculateLayout arrives with 3
        // and calls onClickCalculate, while taps on calculateResetLayout (4) and
        // calculateResetButton (5) both call onClickCalculateReset.
        switch(sourceId) {
            case 6: {
                if (activityJavaLangObjectNull) {

                    activity.onClickResultSave(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (activityJavaLangObjectNull) {

                    activity.onClickBuyInfoReset(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (activityJavaLangObjectNull) {

                    activity.onClickCalculateReset(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (activityJavaLangObjectNull) {

                    activity.onClickHoldingsInfoReset(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (activityJavaLangObjectNull) {

                    activity.onClickHoldingSetting(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (activityJavaLangObjectNull) {

                    activity.onClickCalculateReset(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (activityJavaLangObjectNull) {

                    activity.onClickSetting(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (activityJavaLangObjectNull) {

                    activity.onClickCalculate(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Reads and zeroes the flags in one synchronized step, so a bit set by another thread
        // during this pass survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, which the constructor calls, so the first pass attaches
        // the listeners. A pass triggered only by setActivity (0x1) skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
                this.holdingsResetButton.setOnClickListener(this.holdingsResetClickListener);
                this.buyInfoResetButton.setOnClickListener(this.buyInfoResetClickListener);
                this.calculateLayout.setOnClickListener(this.calculateClickListener);
                this.calculateResetLayout.setOnClickListener(this.calculateResetLayoutClickListener);
                this.calculateResetButton.setOnClickListener(this.calculateResetButtonClickListener);
                this.resultSaveLayout.setOnClickListener(this.resultSaveClickListener);
                this.holdingSettingButton.setOnClickListener(this.holdingSettingClickListener);
                // Hands the base-class views from slots 9 and 11 together to the shared adapter
                // BindingAdapters.setScrollView.
                common.BindingAdapters.setScrollView(this.scrollArrowView, this.scrollView);
                this.settingButton.setOnClickListener(this.settingClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
