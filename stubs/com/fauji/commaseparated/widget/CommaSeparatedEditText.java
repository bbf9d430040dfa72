// Stand-in for the comma-grouping input library, which is not served here: a text field that
// groups the digits of its integer part with commas ("15000" -> "15,000") as text is typed or set.
package com.fauji.commaseparated.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CommaSeparatedEditText extends TextInputEditText {
    private boolean formatting;

    // Inflated from a layout; the grouping watcher comes first, so watchers added later see
    // grouped text.
    public CommaSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                if (formatting) return;
                String grouped = group(s.toString());
                if (grouped.contentEquals(s)) return;
                formatting = true;
                // The digit-only key listener acts as a filter and would drop the commas.
                InputFilter[] filters = s.getFilters();
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), grouped);
                s.setFilters(filters);
                Selection.setSelection(s, s.length());
                formatting = false;
            }
        });
    }

    // Regroups the integer part: "-1200.5" -> "-1,200.5".
    private static String group(String text) {
        String raw = text.replace(",", "");
        int start = raw.startsWith("-") ? 1 : 0;
        int dot = raw.indexOf('.');
        int end = dot < 0 ? raw.length() : dot;
        StringBuilder digits = new StringBuilder(raw.substring(start, end));
        for (int i = digits.length() - 3; i > 0; i -= 3) digits.insert(i, ',');
        return raw.substring(0, start) + digits + raw.substring(end);
    }
}
