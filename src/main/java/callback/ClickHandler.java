/*
 * Forwards each click to one shared callback, together with the fixed source id given at
 * construction, so a single handleClick can tell many views apart by that id.
 */
package callback;

import android.view.View;

/**
 * A click listener that reports its source id to the binding that made it.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.handleClick(sourceId, view);
    }

    public interface ClickCallback {
        void handleClick(int sourceId, View view);
    }
}
