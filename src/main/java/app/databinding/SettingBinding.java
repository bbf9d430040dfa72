/*
 * Connects the settings screen's views to its activity and view model. The constructor maps 16
 * slots, stores typed views and creates seven ClickHandler listeners, whose numbers handleClick
 * turns into activity calls. This binding also observes data: executeBindings registers the view
 * model's versionName LiveData as local field 0. A change there comes back through onFieldChange
 * and onChangeViewModelData as dirty bit 0x1, and the next pass rewrites the version text. Bits
 * 0x2, 0x4 and 0x8 come from setActivity, setViewModel and invalidateAll, and executeBindings
 * tests them against the masks 0x8 and 0xd to pick which views to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.scaletradingcalculator.R;

import callback.ClickHandler;

public class SettingBinding extends SettingBindingBase implements ClickHandler.ClickCallback {

    /**
     * Slots 11 to 15 hold the id-mapped views and slots 0 to 10 the tag-found ones, which is why
     * mapBindings is given an array size of 16.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_title_tv, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.subLayout, 14);
        sViewsWithIds.put(R.id.versionLayout, 15);
    }

    // views
    public final LinearLayout themeLayout;
    /**
     * These layouts and text views come from tag slots 1 to 9; each gets a listener or label text
     * on a full rebind.
     */
    public final LinearLayout languageLayout;
    public final TextView shareLabelTextView;
    public final TextView ratingTextView;
    public final TextView shareTextView;
    public final TextView sendEmailTextView;
    public final TextView blogTextView;
    public final TextView privacyPolicyTextView;
    // listeners
    public final View.OnClickListener themeClickListener;
    /**
     * Created once in the constructor; the numbers 1 to 7 each match one case in handleClick.
     */
    public final View.OnClickListener privacyPolicyClickListener;
    public final View.OnClickListener sendEmailClickListener;
    public final View.OnClickListener ratingClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener blogClickListener;
    public final View.OnClickListener languageClickListener;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * A localFieldCount of 1 reserves the single observed slot, which executeBindings fills with
     * the versionName LiveData through updateLiveDataRegistration(0, ...).
     */
    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[10]
        );
        this.themeLayout = (LinearLayout) bindings[1];
        this.themeLayout.setTag(null);
        this.languageLayout = (LinearLayout) bindings[3];
        this.languageLayout.setTag(null);
        this.shareLabelTextView = (TextView) bindings[4];
        this.shareLabelTextView.setTag(null);
        this.ratingTextView = (TextView) bindings[5];
        this.ratingTextView.setTag(null);
        this.shareTextView = (TextView) bindings[6];
        this.shareTextView.setTag(null);
        this.sendEmailTextView = (TextView) bindings[7];
        this.sendEmailTextView.setTag(null);
        this.blogTextView = (TextView) bindings[8];
        this.blogTextView.setTag(null);
        this.privacyPolicyTextView = (TextView) bindings[9];
        this.privacyPolicyTextView.setTag(null);
        // rootLayout, versionTextView and titleTextView are base-class fields filled from tag
        // slots 0, 2 and 10, so their binding tags are cleared here too.
        this.rootLayout.setTag(null);
        this.versionTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        themeClickListener = new ClickHandler(this, 1);
        privacyPolicyClickListener = new ClickHandler(this, 7);
        sendEmailClickListener = new ClickHandler(this, 5);
        ratingClickListener = new ClickHandler(this, 3);
        shareClickListener = new ClickHandler(this, 4);
        blogClickListener = new ClickHandler(this, 6);
        languageClickListener = new ClickHandler(this, 2);
        // Replaces the all-ones starting flags with 0x8 and schedules the first pass, which
        // attaches every listener and sets both version texts.
        invalidateAll();
    }

    // variable id 1 is the activity, 5 the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than 1 and 5 return false and leave the binding unchanged.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity) variable);
        } else if (5 == variableId) {
            setViewModel((setting.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough: both 0x8 & 0x8 and 0x8 & 0xd are nonzero, so the next
                // pass runs every branch and overwriting the other bits loses nothing.
                mDirtyFlags = 0x8L;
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

    public void setActivity(com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity Activity) {
        this.activity = Activity;
            synchronized(this) {
                // No mask in executeBindings covers bit 0x2 (0x2 & 0x8 and 0x2 & 0xd are both 0),
                // so the requested pass leaves the views alone; handleClick picks up the new
                // activity on its own.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
    }
    public void setViewModel(setting.SettingViewModel ViewModel) {
        this.viewModel = ViewModel;
            synchronized(this) {
                // Bit 0x4 falls inside mask 0xd, so the next pass reads versionName from the new
                // view model, moves the LiveData observation to it and rewrites versionTextView.
                // With a null view model, the registration is emptied and the text gets null.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Copying the field first keeps the null check and the call on the same object; while no
        // activity is set, clicks do nothing.
        activityJavaLangObjectNull = (activity) != (null);

        // Example: shareTextView's listener carries 4 and ends in onClickShare. Numbers with no
        // case are ignored.
        switch(sourceId) {
            case 1: {
                if (activityJavaLangObjectNull) {

                    activity.onClickTheme(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (activityJavaLangObjectNull) {

                    activity.onClickSendEmail(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (activityJavaLangObjectNull) {

                    activity.onClickRating(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (activityJavaLangObjectNull) {

                    activity.onClickPrivacyPolicy(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (activityJavaLangObjectNull) {

                    activity.onClickLanguage(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (activityJavaLangObjectNull) {

                    activity.onClickBlog(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (activityJavaLangObjectNull) {

                    activity.onClickShare(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags under the lock means changes arriving during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            // viewModel.versionName
            androidx.lifecycle.LiveData<java.lang.String> viewModelVersionName = null;
            // viewModel.versionName.getValue()
            java.lang.String viewModelVersionNameGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        setting.SettingViewModel viewModel = this.viewModel;
        // viewModel.versionName != null
        boolean viewModelVersionNameJavaLangObjectNull = false;
        // common.AppInfo.INSTANCE.getLabel()
        java.lang.String appInfoLabel = null;

        // appInfoLabel is fetched only on a full invalidation, the only case in which it is used
        // below, so ordinary data changes skip the lookup.
        if ((dirtyFlags & 0x8L) != 0) {
                appInfoLabel = common.AppInfo.INSTANCE.getLabel();
        }
        // 0xd is 0x8 | 0x4 | 0x1, so a full invalidation, a new view model or a changed
        // versionName all lead here. Example: a versionName update sets 0x1; 0x1 & 0xd is 1, so
        // this block runs, while 0x1 & 0x8 is 0, so the listeners are not reattached.
        if ((dirtyFlags & 0xdL) != 0) {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelVersionName = viewModel.getVersionName();
                }
                // observe the LiveData in local field 0
                updateLiveDataRegistration(0, viewModelVersionName);
                viewModelVersionNameJavaLangObjectNull = (viewModelVersionName) != (null);
                if (viewModelVersionNameJavaLangObjectNull) {
                    viewModelVersionNameGetValue = viewModelVersionName.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.themeLayout.setOnClickListener(this.themeClickListener);
            this.languageLayout.setOnClickListener(this.languageClickListener);
            common.BindingAdapters.bindLabelText(this.shareLabelTextView, appInfoLabel);
            this.ratingTextView.setOnClickListener(this.ratingClickListener);
            this.shareTextView.setOnClickListener(this.shareClickListener);
            this.sendEmailTextView.setOnClickListener(this.sendEmailClickListener);
            this.blogTextView.setOnClickListener(this.blogClickListener);
            this.privacyPolicyTextView.setOnClickListener(this.privacyPolicyClickListener);
            // Builds the title from the app version, read through the root view's context, after
            // the prefix "ver "; it is set only on a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, "ver " + util.CommonUtils.getAppVersion(getRoot().getContext()));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when the view model, its LiveData or the LiveData's current value is
            // null; the adapter decides what that shows.
            common.BindingAdapters.bindVersionText(this.versionTextView, viewModelVersionNameGetValue);
        }
    }
    /**
     * Marks viewModel.versionName as changed.
     */
    public final boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.lang.String> ViewModelData, int fieldId) {
        // The return value tells the caller whether a rebind is needed. Only fieldId 0 sets bit
        // 0x1 and returns true; any other id changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionName
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
