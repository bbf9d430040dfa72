// Stand-in for the tag view library, which is not served here: a horizontal row with one text
// tag per item; a tap on a tag hands its item to every click listener.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

public class HashtagView extends LinearLayout {
    // Told which item's tag was tapped.
    public interface j_2 {
        // Called with the tapped tag's item.
        void n(Object item);
    }

    // Makes a tag's text from its item.
    public interface DataTransform<T> {
        // The text shown for item.
        CharSequence prepare(T item);
    }

    private final List<j_2> listeners = new ArrayList<>();

    // Inflated from a layout.
    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tags sit in one horizontal row that never wraps, whereas the library lays them out over
        // wrapping rows.
        setOrientation(HORIZONTAL);
    }

    // Adds a click listener.
    public void q(j_2 listener) { listeners.add(listener); }

    // Removes all tags.
    public void H() { removeAllViews(); }

    // Adds one tag per item, its text made by transform.
    public <T> void I(List<T> list, DataTransform<T> transform) {
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (T item : list) {
            TextView tag = new TextView(getContext());
            TextViewCompat.setTextAppearance(tag, android.R.style.TextAppearance_Material_Body1);
            tag.setText(transform.prepare(item));
            tag.setPadding(pad, pad / 2, pad, pad / 2);
            tag.setOnClickListener(v -> {
                for (j_2 l : listeners) l.n(item);
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(pad / 2);
            addView(tag, params);
        }
    }
}
