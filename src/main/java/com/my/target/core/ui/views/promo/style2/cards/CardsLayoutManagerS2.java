/*
 * Lays out promo cards in a horizontal row, measuring each card at most 70% of the list width
 * minus a 10 dp gap, and narrowing a card further when it comes out taller than the list. After
 * each layout pass an optional listener is called.
 */
package com.my.target.core.ui.views.promo.style2.cards;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.DensityUtils;

public class CardsLayoutManagerS2 extends LinearLayoutManager {

    private LayoutCompletedListener layoutListener;

    public CardsLayoutManagerS2(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setLayoutListener(LayoutCompletedListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
        int spaceBetweenCards = DensityUtils.dpToPx(10, child.getContext());

        // The first card keeps its own margins; every later card gets the gap on its left and none
        // on its right.
        if (getPosition(child) > 0) {
            ((RecyclerView.LayoutParams)child.getLayoutParams()).leftMargin = spaceBetweenCards;
            ((RecyclerView.LayoutParams)child.getLayoutParams()).rightMargin = 0;
        }

        child.measure(MeasureSpec.makeMeasureSpec((int)(getWidth() * 0.7f) - spaceBetweenCards, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));

        int childHeight = child.getMeasuredHeight();
        // Example: a 1000x400 px list with a 30 px gap and a card measured 500 px tall gives k =
        // 0.7*(400-60)/500 = 0.476, so the second pass allows 476-30 = 446 px width.
        if (childHeight > getHeight()) {
            // card is too tall: shrink its width so the height fits
            float k = 0.7f * (getHeight() - spaceBetweenCards * 2) / childHeight;

            child.measure(MeasureSpec.makeMeasureSpec((int)(getWidth() * k) - spaceBetweenCards, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener != null) {
            layoutListener.onLayoutCompleted3();
        }
    }

    public interface LayoutCompletedListener {
        void onLayoutCompleted3();
    }

}
