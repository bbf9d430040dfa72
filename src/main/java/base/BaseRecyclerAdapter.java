package base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows all bind items of one type.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
}
