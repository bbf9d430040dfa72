/*
 * Stores every view of one layout as a public final field, plus two writable variables: a
 * MainActivity and a CalculatorViewModel. The constructor receives the root, an observable-slot
 * count and then each view as a positional argument, and only assigns them, in field order. None
 * of ViewDataBinding's abstract methods are implemented here, so accepting variables, keeping
 * dirty bits and writing to views are left to the subclass. After construction the view fields
 * cannot change; only activity and viewModel can, and they start out null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the calculator views found by CalculatorBinding, plus the two bound variables. Writing
 * activity or viewModel directly skips the dirty bit and rebind that CalculatorBinding's setters add.
 */
public abstract class CalculatorBindingBase extends ViewDataBinding {
    /**
     * The field types fix what the layout may hold: an argument of another view class will not
     * compile, so changing a view's class in the layout means changing the field and its parameter
     * here too.
     */
    public final android.widget.RelativeLayout adContainer;
    public final android.widget.LinearLayout priceChartContainer;
    public final androidx.cardview.widget.CardView resultLayout;
    /**
     * The three BarChart parameters share one type, so a swapped pair still compiles and puts each
     * chart in the wrong field; only the argument order keeps them apart.
     */
    public final com.github.mikephil.charting.charts.BarChart chartHoldingPrice;
    public final com.github.mikephil.charting.charts.BarChart chartHoldingQuantity;
    public final com.github.mikephil.charting.charts.BarChart chartHoldingAmount;
    public final androidx.cardview.widget.CardView resultChartsLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final com.greenfrvr.hashtagview.HashtagView hashtagView;
    public final android.widget.TextView emptyHoldingsView;
    public final android.widget.HorizontalScrollView holdingsLayout;
    /**
     * layout1 and layout2 are adjacent LinearLayouts, open to the same silent swap as the charts.
     */
    public final android.widget.LinearLayout layout1;
    public final android.widget.LinearLayout layout2;
    /**
     * The four radio buttons also share a type, and nothing here ties a button to either of the
     * two RadioGroup fields that follow.
     */
    public final androidx.appcompat.widget.AppCompatRadioButton rbHoldingByQuantity;
    public final androidx.appcompat.widget.AppCompatRadioButton rbHoldingByAmount;
    public final androidx.appcompat.widget.AppCompatRadioButton rbBuyByQuantity;
    public final androidx.appcompat.widget.AppCompatRadioButton rbBuyByAmount;
    public final androidx.cardview.widget.CardView resultCard;
    public final android.widget.RadioGroup holdingTypeGroup;
    public final android.widget.RadioGroup buyTypeGroup;
    public final com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView scrollArrowView;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.ImageButton settingButton;
    public final android.widget.LinearLayout subLayout;
    /**
     * Nine edit text fields of one type follow: three holding inputs, three buy inputs and three
     * totals, by their names. Nothing here makes the totals read-only or links them to the inputs.
     */
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText holdingAveragePriceInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText holdingQuantityInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText holdingAmountInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText buyAmountInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText buyQuantityInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText buyPriceInput;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText totalAmountView;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText totalQuantityView;
    public final com.fauji.commaseparated.widget.CommaSeparatedEditText averagePriceView;
    /**
     * Nine TextInputLayout fields mirror the nine edit texts by name, but no code here pairs a
     * layout with its edit text, so a swapped argument pairs them wrongly without any error.
     */
    public final com.google.android.material.textfield.TextInputLayout holdingAveragePriceLayout;
    public final com.google.android.material.textfield.TextInputLayout holdingQuantityLayout;
    public final com.google.android.material.textfield.TextInputLayout holdingAmountLayout;
    public final com.google.android.material.textfield.TextInputLayout buyUnitPriceLayout;
    public final com.google.android.material.textfield.TextInputLayout buyQuantityLayout;
    public final com.google.android.material.textfield.TextInputLayout buyAmountLayout;
    public final com.google.android.material.textfield.TextInputLayout totalAmountLayout;
    public final com.google.android.material.textfield.TextInputLayout totalQuantityLayout;
    public final com.google.android.material.textfield.TextInputLayout averagePriceLayout;
    public final com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView toolbarTitleTextView;
    /**
     * The two yield views are adjacent TextViews with no other check, so their argument order
     * alone decides which field holds which.
     */
    public final android.widget.TextView afterYieldView;
    public final android.widget.TextView beforeYieldView;
    /**
     * Public and writable, with no setter in this class; both stay null until assigned, so code
     * reading them must handle null.
     */
    public com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity activity;
    public calculator.CalculatorViewModel viewModel;
    /**
     * bindingComponent is typed Object and passed on unchanged; root is not stored as a field
     * here, since the base class keeps it.
     */
    public CalculatorBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout adContainer
        , android.widget.LinearLayout priceChartContainer
        , androidx.cardview.widget.CardView resultLayout
        , com.github.mikephil.charting.charts.BarChart chartHoldingPrice
        , com.github.mikephil.charting.charts.BarChart chartHoldingQuantity
        , com.github.mikephil.charting.charts.BarChart chartHoldingAmount
        , androidx.cardview.widget.CardView resultChartsLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.greenfrvr.hashtagview.HashtagView hashtagView
        , android.widget.TextView emptyHoldingsView
        , android.widget.HorizontalScrollView holdingsLayout
        , android.widget.LinearLayout layout1
        , android.widget.LinearLayout layout2
        , androidx.appcompat.widget.AppCompatRadioButton rbHoldingByQuantity
        , androidx.appcompat.widget.AppCompatRadioButton rbHoldingByAmount
        , androidx.appcompat.widget.AppCompatRadioButton rbBuyByQuantity
        , androidx.appcompat.widget.AppCompatRadioButton rbBuyByAmount
        , androidx.cardview.widget.CardView resultCard
        , android.widget.RadioGroup holdingTypeGroup
        , android.widget.RadioGroup buyTypeGroup
        , com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView scrollArrowView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.ImageButton settingButton
        , android.widget.LinearLayout subLayout
        , com.fauji.commaseparated.widget.CommaSeparatedEditText holdingAveragePriceInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText holdingQuantityInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText holdingAmountInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText buyAmountInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText buyQuantityInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText buyPriceInput
        , com.fauji.commaseparated.widget.CommaSeparatedEditText totalAmountView
        , com.fauji.commaseparated.widget.CommaSeparatedEditText totalQuantityView
        , com.fauji.commaseparated.widget.CommaSeparatedEditText averagePriceView
        , com.google.android.material.textfield.TextInputLayout holdingAveragePriceLayout
        , com.google.android.material.textfield.TextInputLayout holdingQuantityLayout
        , com.google.android.material.textfield.TextInputLayout holdingAmountLayout
        , com.google.android.material.textfield.TextInputLayout buyUnitPriceLayout
        , com.google.android.material.textfield.TextInputLayout buyQuantityLayout
        , com.google.android.material.textfield.TextInputLayout buyAmountLayout
        , com.google.android.material.textfield.TextInputLayout totalAmountLayout
        , com.google.android.material.textfield.TextInputLayout totalQuantityLayout
        , com.google.android.material.textfield.TextInputLayout averagePriceLayout
        , com.meldatro.apps.scaletradingcalculator.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView toolbarTitleTextView
        , android.widget.TextView afterYieldView
        , android.widget.TextView beforeYieldView
    ) {
        // localFieldCount is the number of observable slots. CalculatorBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        // Plain assignment with no null check and no tag clearing; a null argument becomes a field
        // that fails on first use.
        this.adContainer = adContainer;
        this.priceChartContainer = priceChartContainer;
        this.resultLayout = resultLayout;
        this.chartHoldingPrice = chartHoldingPrice;
        this.chartHoldingQuantity = chartHoldingQuantity;
        this.chartHoldingAmount = chartHoldingAmount;
        this.resultChartsLayout = resultChartsLayout;
        this.coordinator = coordinator;
        this.hashtagView = hashtagView;
        this.emptyHoldingsView = emptyHoldingsView;
        this.holdingsLayout = holdingsLayout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.rbHoldingByQuantity = rbHoldingByQuantity;
        this.rbHoldingByAmount = rbHoldingByAmount;
        this.rbBuyByQuantity = rbBuyByQuantity;
        this.rbBuyByAmount = rbBuyByAmount;
        this.resultCard = resultCard;
        this.holdingTypeGroup = holdingTypeGroup;
        this.buyTypeGroup = buyTypeGroup;
        this.scrollArrowView = scrollArrowView;
        this.scrollView = scrollView;
        this.settingButton = settingButton;
        this.subLayout = subLayout;
        this.holdingAveragePriceInput = holdingAveragePriceInput;
        this.holdingQuantityInput = holdingQuantityInput;
        this.holdingAmountInput = holdingAmountInput;
        this.buyAmountInput = buyAmountInput;
        this.buyQuantityInput = buyQuantityInput;
        this.buyPriceInput = buyPriceInput;
        this.totalAmountView = totalAmountView;
        this.totalQuantityView = totalQuantityView;
        this.averagePriceView = averagePriceView;
        this.holdingAveragePriceLayout = holdingAveragePriceLayout;
        this.holdingQuantityLayout = holdingQuantityLayout;
        this.holdingAmountLayout = holdingAmountLayout;
        this.buyUnitPriceLayout = buyUnitPriceLayout;
        this.buyQuantityLayout = buyQuantityLayout;
        this.buyAmountLayout = buyAmountLayout;
        this.totalAmountLayout = totalAmountLayout;
        this.totalQuantityLayout = totalQuantityLayout;
        this.averagePriceLayout = averagePriceLayout;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
        this.afterYieldView = afterYieldView;
        this.beforeYieldView = beforeYieldView;
    }
}
