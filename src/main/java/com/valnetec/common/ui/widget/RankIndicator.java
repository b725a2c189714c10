/*
 * setData rebuilds the children from scratch, and setCurrentItem only toggles their selected
 * state. New items start unselected, so the selection must be set again after each setData.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of rank list names; a tap on one is handed to the OnItemClickListener with its index.
 */
public class RankIndicator extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<String> names) {
        removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            // A final copy gives each click handler its own index rather than the loop's last
            // value.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(names.get(i));
            item.setPadding(24, 16, 24, 16);
            item.setTextColor(getResources().getColorStateList(com.valnetec.coco.sdk.R.color.rank_text, null));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after setData still gets
                    // taps. With no listener set, a tap does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(item);
        }
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the matching child is selected. A position outside 0..childCount-1 leaves every
            // item unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
