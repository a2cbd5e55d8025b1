/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base): a RecyclerView
 * adapter that inflates one item layout per row, binds it through convert, shows header and footer
 * views as extra rows and reports item and child clicks. It carries the real names and the
 * ProGuard names (a, b, d, b_2) that the app calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;

    protected Context mContext;
    protected List<T> mData;
    private int layoutResId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * For subclasses that make their own rows in {@link #b(ViewGroup, int)}.
     */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * Fills the row of one item.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Shows a new data list (the list itself is kept, not copied).
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * ProGuard name of {@link #setNewData(List)}.
     */
    public void a(List<T> data) {
        setNewData(data);
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * ProGuard name of {@link #setOnItemClickListener(OnItemClickListener)}.
     */
    public void a(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * ProGuard name of {@link #setOnItemChildClickListener(OnItemChildClickListener)}; also takes
     * a {@link b_2}.
     */
    public void a(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    /**
     * Adds a header view (addHeaderView). All header views share one row above the data.
     */
    public void b(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /**
     * Adds a footer view (addFooterView). All footer views share one row below the data.
     */
    public void d(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (position - getHeaderLayoutCount() >= mData.size()) {
            return FOOTER_VIEW;
        }
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return newHolder(headerLayout);
        }
        if (viewType == FOOTER_VIEW) {
            return newHolder(footerLayout);
        }
        final K holder = b(parent, viewType);
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    /**
     * Makes the holder of a data row (onCreateDefViewHolder): inflates the item layout.
     */
    protected K b(ViewGroup parent, int viewType) {
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        // A header or footer row can be made again after its old holder was dropped.
        ViewParent oldParent = view.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        // Rows past the data (a subclass counting its own rows) get a null item.
        int index = position - getHeaderLayoutCount();
        convert(holder, index < mData.size() ? mData.get(index) : null);
    }

    /**
     * Called by {@link BaseViewHolder#addOnClickListener(int)} when a registered child is tapped.
     */
    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    public interface OnItemClickListener {
        /**
         * @param position index in the data list (header rows not counted)
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position index in the data list (header rows not counted)
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * ProGuard name of an item-child click listener.
     */
    public interface b_2 extends OnItemChildClickListener {
    }
}
