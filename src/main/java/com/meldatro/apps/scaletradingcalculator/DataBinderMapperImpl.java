/*
 * Maps Android layout resource ids and view tags to binding objects for ten layouts. The static
 * layoutIds table turns a resource id into a local index from 1 to 10. getDataBinder switches on
 * that index, checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding class. getLayoutId runs the reverse path, from tag string back
 * to resource id, through InnerLayoutIdLookup. convertBrIdToString maps a numeric binding variable
 * id to its name through InnerBrLookup; both lookup tables are filled once in static initializers
 * and only read afterwards.
 */
package com.meldatro.apps.scaletradingcalculator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityHoldingsBinding;
import app.databinding.CalculatorBinding;
import app.databinding.HoldingBinding;
import app.databinding.MoreBinding;
import app.databinding.SettingBinding;
import app.databinding.ViewHoldingsInputBinding;
import app.databinding.ViewNativeAdBinding;
import app.databinding.ViewScrollArrowBinding;
import app.databinding.ViewholderEmptyBinding;
import app.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource id to local case index. A resource id not in the table reads as 0 from
     * SparseIntArray, which both getDataBinder overloads treat as a layout not handled here.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Each local index put here must match a case label in the getDataBinder switch, or a
        // known layout would fall through to null.
        layoutIds = new SparseIntArray(10);
        layoutIds.put(R.layout.activity_holdings, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_setting, 3);
        layoutIds.put(R.layout.activity_webview, 4);
        layoutIds.put(R.layout.view_holdings_input, 5);
        layoutIds.put(R.layout.view_native_ad, 6);
        layoutIds.put(R.layout.view_scroll_arrow, 7);
        layoutIds.put(R.layout.viewholder_empty, 8);
        layoutIds.put(R.layout.viewholder_holding, 9);
        layoutIds.put(R.layout.viewholder_more, 10);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns the base adapters mapper as the single dependency, so layouts and variable ids
        // from that library can be resolved alongside the ones listed here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Example: R.layout.activity_main gives 2, and with tag "layout/activity_main_0" case 2
        // returns a CalculatorBinding. A resource id missing from layoutIds gives 0, skips the
        // whole block and reaches return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag is an error rather than a null result,
            // because the tag is what selects and checks the binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag string for its layout; any other tag throws
            // IllegalArgumentException naming the layout and the tag received. Binding class names
            // do not always follow the layout name: activity_main builds CalculatorBinding, and
            // viewholder_holding builds HoldingBinding.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_holdings_0".equals(tag)) {
                        return new ActivityHoldingsBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_holdings is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new CalculatorBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/view_holdings_input_0".equals(tag)) {
                        return new ViewHoldingsInputBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_holdings_input is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/view_native_ad_0".equals(tag)) {
                        return new ViewNativeAdBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_native_ad is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/view_scroll_arrow_0".equals(tag)) {
                        return new ViewScrollArrowBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for view_scroll_arrow is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/viewholder_empty_0".equals(tag)) {
                        return new ViewholderEmptyBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_empty is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/viewholder_holding_0".equals(tag)) {
                        return new HoldingBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_holding is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/viewholder_more_0".equals(tag)) {
                        return new MoreBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for viewholder_more is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from layoutIds, since every known index has a case that
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read, so views[0] below always
        // exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload returns null; for a known layout the only effect is the
        // exception thrown when the first view has no tag.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0. For example, "layout/viewholder_more_0" gives
        // R.layout.viewholder_more, while "layout/viewholder_more_1" finds no key and gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name stored for the id, or null for an id with no entry, such as 3, which
        // has no entry in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * The nested class's static block runs the first time sKeys is touched, that is, on the
         * first convertBrIdToString call.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "item");
            sKeys.put(4, "viewHolder");
            sKeys.put(5, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Inverse of the tag checks in getDataBinder. Each key here must be the same string the
         * matching case compares against, or getLayoutId and getDataBinder would disagree about a
         * layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/activity_holdings_0", R.layout.activity_holdings);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/view_holdings_input_0", R.layout.view_holdings_input);
            sKeys.put("layout/view_native_ad_0", R.layout.view_native_ad);
            sKeys.put("layout/view_scroll_arrow_0", R.layout.view_scroll_arrow);
            sKeys.put("layout/viewholder_empty_0", R.layout.viewholder_empty);
            sKeys.put("layout/viewholder_holding_0", R.layout.viewholder_holding);
            sKeys.put("layout/viewholder_more_0", R.layout.viewholder_more);
        }
    }
}
