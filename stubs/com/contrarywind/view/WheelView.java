/* Stand-in for the contrarywind WheelView (com.contrarywind.view): a column of rows around the current item;
   tapping a row selects the item it shows. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Rows here are fixed TextViews, and an item is chosen by tapping one; the real WheelView draws
 * its items on a canvas and selects by dragging or flinging, so this stub has no scrolling.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ROWS = 5;

    private final TextView[] rows = new TextView[VISIBLE_ROWS];
    private final Paint dividerPaint = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic;
    private float textSize = 20;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        dividerPaint.setColor(0xFFD5D5D5);
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            rows[i] = new TextView(context);
            rows[i].setGravity(Gravity.CENTER);
            rows[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer index = (Integer) view.getTag();
                    if (index != null) {
                        currentItem = index;
                        refresh();
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(index);
                        }
                    }
                }
            });
            addView(rows[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /** Shows the item without calling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        refresh();
    }

    /** Whether the rows wrap around past the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    /** Text size in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        refresh();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        refresh();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        refresh();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Fills the rows with the items around the current one, the current one in the middle. */
    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float textPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        int padding = (int) (textPixels * (lineSpacingMultiplier - 1) / 2);
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int index = currentItem + i - VISIBLE_ROWS / 2;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            boolean shown = index >= 0 && index < count;
            rows[i].setTag(shown ? index : null);
            rows[i].setText(shown ? itemText(adapter.getItem(index)) : "");
            rows[i].setTextSize(textSize);
            rows[i].setTextColor(i == VISIBLE_ROWS / 2 ? textColorCenter : 0xFFA8A8A8);
            rows[i].setPadding(0, padding, 0, padding);
        }
    }

    private static String itemText(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines above and below the current item.
        TextView center = rows[VISIBLE_ROWS / 2];
        canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), dividerPaint);
        canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), dividerPaint);
    }
}
