/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseViewHolder: a RecyclerView holder with
 * view lookup, text setting and child click registration, under the real names and the ProGuard
 * names (a = setText, b = addOnClickListener) that the app calls.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /** The adapter that made this holder; set for data rows. */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * ProGuard name of {@link #setText(int, CharSequence)}.
     */
    public BaseViewHolder a(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    /**
     * Makes taps on the child viewId call the adapter's item-child click listener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.onChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * ProGuard name of {@link #addOnClickListener(int)}.
     */
    public BaseViewHolder b(int viewId) {
        return addOnClickListener(viewId);
    }
}
