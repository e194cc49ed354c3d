/*
 * Lays out slider cards in a horizontal row, sizing each card to a fixed fraction of the list's
 * width and notifying an optional listener when each layout pass finishes.
 */
package com.my.target.core.ui.views.nativeslider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.MathUtils;

public class CardRecyclerLayoutManager extends LinearLayoutManager {

    /**
     * Fraction of the list width given to each card; with 0.75, a 1080 px list gets 810 px cards.
     */
    private final float widthRatio;

    private LayoutCompletedListener layoutListener;

    public CardRecyclerLayoutManager(float widthRatio, Context context) {
        super(context, HORIZONTAL, false);
        // -1 means no ratio was given, so the default is used
        this.widthRatio = MathUtils.compare(widthRatio, -1.0f) == 0 ? 0.75f : widthRatio;
    }

    public void setLayoutListener(LayoutCompletedListener listener) {
        this.layoutListener = listener;
    }

    /**
     * The width is set before the superclass measures, so that measure uses it; the int cast
     * rounds down.
     */
    @Override
    public void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
        ((RecyclerView.LayoutParams) child.getLayoutParams()).width = (int) (getWidth() * widthRatio);
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener != null) {
            layoutListener.onLayoutCompleted();
        }
    }

    /**
     * If no item is fully visible, the lookup yields null, so passing null then returns true.
     */
    public boolean isFirstCompletelyVisibleView(@Nullable final View view) {
        return findViewByPosition(findFirstCompletelyVisibleItemPosition()) == view;
    }

    public interface LayoutCompletedListener {
        void onLayoutCompleted();
    }
}
