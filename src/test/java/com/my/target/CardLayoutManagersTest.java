/*
 * Tests two card layout managers by laying each out in a real 1000x200 px RecyclerView under
 * Robolectric and checking child sizes, margins, visibility checks and layout listeners. Every
 * test builds its list through layOut, which returns it already measured and laid out. The shared
 * layouts counter is bumped by the listeners; JUnit makes a new instance per test, so it starts at
 * 0 each time.
 */
package com.my.target;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.ui.views.nativeslider.CardRecyclerLayoutManager;
import com.my.target.core.ui.views.promo.style2.cards.CardsLayoutManagerS2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each manager set on a real RecyclerView of 1000x200 px, measured and laid out; a card takes the
 * width it is offered and a fixed height.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLayoutManagersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private int layouts;

    /**
     * Cards report the full width they are offered and the fixed cardHeight, so the widths seen in
     * the tests come from the manager's own width specs.
     */
    private RecyclerView layOut(RecyclerView.LayoutManager manager, final int items, final int cardHeight) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the sizing view.
                return new RecyclerView.ViewHolder(new View(context) {
                    @Override
                    protected void onMeasure(int widthSpec, int heightSpec) {
                        setMeasuredDimension(MeasureSpec.getSize(widthSpec), cardHeight);
                    }
                }) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Exact specs fix the list at 1000x200, and measuring before layout gives children a
        // parent size to derive from.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list;
    }

    @Test
    public void sliderCardsTakeTheRatioOfTheWidthOrThreeQuartersWithoutOne() {
        // A ratio of -1 falls back to three quarters: 0.75 * 1000 = 750.
        assertEquals(750, layOut(new CardRecyclerLayoutManager(-1, context), 3, 100).getChildAt(0).getWidth());
        RecyclerView list = layOut(new CardRecyclerLayoutManager(0.5f, context), 3, 100);
        // With ratio 0.5 the first card spans 0 to 500, so the second starts at 500.
        assertEquals(500, list.getChildAt(1).getLeft());
        assertEquals(500, list.getChildAt(1).getWidth());
    }

    @Test
    public void sliderListenerIsCalledAfterLayout() {
        CardRecyclerLayoutManager manager = new CardRecyclerLayoutManager(-1, context);
        manager.setLayoutListener(() -> layouts++);
        // Two 750 px cards already reach 1500, past the 1000 px width, so a third is not laid out.
        assertEquals(2, layOut(manager, 3, 100).getChildCount());
        assertEquals(1, layouts);
    }

    @Test
    public void onlyTheFirstCompletelyVisibleSliderCardIsFirst() {
        CardRecyclerLayoutManager manager = new CardRecyclerLayoutManager(-1, context);
        RecyclerView list = layOut(manager, 3, 100);
        assertTrue(manager.isFirstCompletelyVisibleView(list.getChildAt(0)));
        assertFalse(manager.isFirstCompletelyVisibleView(list.getChildAt(1)));
        assertFalse(manager.isFirstCompletelyVisibleView(null));
        // With no items, a null view counts as the first completely visible one, unlike in the
        // filled list above.
        CardRecyclerLayoutManager empty = new CardRecyclerLayoutManager(-1, context);
        layOut(empty, 0, 100);
        assertTrue(empty.isFirstCompletelyVisibleView(null));
    }

    @Test
    public void promoCardsAfterTheFirstAreSpacedAndTallCardsNarrowed() {
        RecyclerView list = layOut(new CardsLayoutManagerS2(context), 3, 500);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) second.getLayoutParams();
        assertEquals(0, ((RecyclerView.LayoutParams) first.getLayoutParams()).leftMargin);
        assertEquals(10, params.leftMargin);
        assertEquals(0, params.rightMargin);
        // A 500 px card gets a 242 px width, while a 200 px card below gets 690, so taller cards
        // are narrower.
        assertEquals(242, first.getMeasuredWidth());
        // The 10 px left margin of the second card becomes the gap after the first.
        assertEquals(first.getRight() + 10, second.getLeft());
        assertEquals(690, layOut(new CardsLayoutManagerS2(context), 3, 200).getChildAt(0).getMeasuredWidth());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void promoGapFollowsTheDensity() {
        View second = layOut(new CardsLayoutManagerS2(context), 3, 500).getChildAt(1);
        // The gap is 10 dp: 10 px at the default density of 1, and 10 * 1.5 = 15 px at hdpi.
        assertEquals(15, ((RecyclerView.LayoutParams) second.getLayoutParams()).leftMargin);
    }

    @Test
    public void promoListenerIsCalledAfterLayout() {
        CardsLayoutManagerS2 manager = new CardsLayoutManagerS2(context);
        manager.setLayoutListener(() -> layouts++);
        // Unlike the slider, this manager lays out all three cards.
        assertEquals(3, layOut(manager, 3, 500).getChildCount());
        assertEquals(1, layouts);
    }
}
