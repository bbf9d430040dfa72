package widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.meldatro.apps.scaletradingcalculator.R;
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo;

import app.databinding.ViewHoldingsInputBinding;
import extensions.ExtensionsKt;
import util.CommonUtils;

/**
 * The name, average price and quantity inputs of a holding, for the add and edit dialogs.
 */
public class HoldingEditView extends LinearLayout {
    private final ViewHoldingsInputBinding binding;
    private final HoldingsInfo holdingsInfo;

    public HoldingEditView(Context context) {
        // Passing null means a new holding, and all inputs start empty.
        this(context, null);
    }

    /** Starts from the given holding's values. */
    public HoldingEditView(Context context, HoldingsInfo holdingsInfo) {
        super(context);
        this.holdingsInfo = holdingsInfo;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_holdings_input, this, true);
        if (holdingsInfo != null) {
            binding.holdingNameInput.setText(holdingsInfo.getName());
            // The input format has no grouping, so 1250.5 is shown as 1250.5 and parses back
            // unchanged.
            binding.averagePriceInput.setText(CommonUtils.formatDoubleForInput(holdingsInfo.getAveragePrice()));
            binding.quantityInput.setText(CommonUtils.formatDoubleForInput(holdingsInfo.getQuantity()));
        }
    }

    public ViewHoldingsInputBinding getBinding() {
        return binding;
    }

    /** The given holding (id, favourite, position and time kept) or a new one, with the typed values. */
    public HoldingsInfo getHoldingsInfo() {
        HoldingsInfo info = holdingsInfo == null ? new HoldingsInfo() : holdingsInfo.clone();
        info.setName(String.valueOf(binding.holdingNameInput.getText()));
        info.setAveragePrice(toDouble(binding.averagePriceInput.getText()));
        info.setQuantity(toDouble(binding.quantityInput.getText()));
        return info;
    }

    // Empty text counts as 0.
    private static double toDouble(CharSequence text) {
        String plain = ExtensionsKt.stripFormatting(text);
        // Text that is not a number after stripping makes parseDouble throw NumberFormatException.
        return plain.isEmpty() ? 0.0 : Double.parseDouble(plain);
    }
}
