/*
 * Holds the segment list, the per-index badge texts and the selected index as state, and render
 * rebuilds every child TextView from that state after each change. Each segment gets equal weight
 * and shows its title plus an optional badge in brackets. Its colours and rounded background
 * depend on whether it is selected. A click first re-renders with the new selection, then passes
 * the item and its index to the Kotlin function listener.
 */
package com.cyvorix.fups.core.view.segmented;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvorix.fups.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A row of equally wide segments of which one is selected. A click selects the segment and is
 * reported to the item click listener; a segment may carry a badge text.
 */
public class SegmentedControlView extends LinearLayout {

    public interface SegmentedControlListener {
        void onSegmentSelected(@Nullable SegmentedControlItem item, int index);
    }

    private final List<SegmentedControlItem> items = new ArrayList<>();
    /**
     * Badges are keyed by position, not by item, so they stay with an index until clearAllItems or
     * setItems drops them.
     */
    private final Map<Integer, String> badges = new HashMap<>();
    private Function2<? super SegmentedControlItem, ? super Integer, Unit> onSegItemClick;
    /**
     * Not bounded by the item count: an index outside the list leaves no segment highlighted, and
     * clearing the items does not reset it.
     */
    private int selectedItem = 0;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<SegmentedControlItem> newItems) {
        // Clearing renders once and adding renders again; the badges are dropped along with the
        // old items.
        clearAllItems();
        addData(newItems);
    }

    public void addData(List<SegmentedControlItem> newItems) {
        items.addAll(newItems);
        render();
    }

    public void clearAllItems() {
        items.clear();
        badges.clear();
        render();
    }

    public int getItemIndex(SegmentedControlItem item) {
        // Uses the data class equality, so two items with the same title both give the index of
        // the first one.
        return items.indexOf(item);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int index) {
        selectedItem = index;
        render();
    }

    public void setOnSegItemClickListener(Function2<? super SegmentedControlItem, ? super Integer, Unit> listener) {
        onSegItemClick = listener;
    }

    public void setBadge(int index, @Nullable String badge) {
        // A null or empty text removes the badge instead of storing it.
        if (badge == null || badge.isEmpty()) badges.remove(index);
        else badges.put(index, badge);
        render();
    }

    private void render() {
        removeAllViews();
        // 8 dp in pixels, e.g. 16 px at density 2, used both for the padding and for the corner
        // radius.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final SegmentedControlItem item = items.get(i);
            boolean selected = i == selectedItem;
            TextView segment = new TextView(getContext());
            String badge = badges.get(i);
            // Example: title "Cards" with badge "3" shows "Cards (3)".
            segment.setText(badge == null ? item.getTitle() : item.getTitle() + " (" + badge + ")");
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(pad, pad, pad, pad);
            segment.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorPrimaryInverseText : R.color.colorPrimaryText));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(pad);
            // 0 is a fully transparent colour, so unselected segments show no fill.
            background.setColor(selected ? ContextCompat.getColor(getContext(), R.color.fupsBlue) : 0);
            segment.setBackground(background);
            // The index and item are captured on each loop turn, so each listener reports its own
            // segment.
            segment.setOnClickListener(v -> {
                setSelectedItem(index);
                if (onSegItemClick != null) onSegItemClick.invoke(item, index);
            });
            // Zero width with weight 1 shares the row's width equally among the segments.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
