/*
 * Holds one RecyclerView row that shows an item of type T through bind. The constructor takes only
 * the row view, so parent, context and both adapters arrive later through the setters. They stay
 * null until whoever creates the row sets them.
 */
package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CustomMultiItemAdapter;

/**
 * A row that knows its parent, context and adapter, and binds one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private ViewGroup parent;
    private Context context;
    private CustomMultiItemAdapter adapter;
    private BaseRecyclerAdapter<?> baseAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public CustomMultiItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CustomMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBaseAdapter(BaseRecyclerAdapter<?> baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    public abstract void bind(T item);
}
