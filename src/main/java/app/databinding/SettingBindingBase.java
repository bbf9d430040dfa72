/*
 * Declares the settings screen's views and variables that SettingBinding fills and reads: eight
 * final view references, plus the mutable activity and viewModel that the subclass setters write.
 * The subclass constructor passes the views already cast from its slot array. localFieldCount goes
 * unchanged to ViewDataBinding, which sizes its table of observed fields from it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout subLayout;
    public final android.widget.TextView versionTextView;
    public final com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView toolbarTitleTextView;
    public final android.widget.LinearLayout versionLayout;
    public final android.widget.TextView titleTextView;
    /**
     * Public and not final, so SettingBinding's setters can replace them; handleClick and
     * executeBindings read them through local copies.
     */
    public com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity activity;
    public setting.SettingViewModel viewModel;
    public SettingBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout subLayout
        , android.widget.TextView versionTextView
        , com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView toolbarTitleTextView
        , android.widget.LinearLayout versionLayout
        , android.widget.TextView titleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.subLayout = subLayout;
        this.versionTextView = versionTextView;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
        this.versionLayout = versionLayout;
        this.titleTextView = titleTextView;
    }
}
