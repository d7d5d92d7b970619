/*
 * Paints a row of short lines for a ViewPager's pages, with the current one in the selected
 * colour. setViewPager registers the view as the pager's page listener. Only page selection moves
 * the highlight, so it jumps at the end of a swipe instead of following the drag. The current page
 * survives recreation through SavedState.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one short line a page of a ViewPager, the current page's line in its own colour.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float lineWidth;
    final float gapWidth;
    ViewPager viewPager;
    int currentPage;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 12 and 4 density-independent pixels: at density 2 that is 24 and 8 screen pixels, with
        // strokes 2 pixels thick.
        this.lineWidth = 12 * density;
        this.gapWidth = 4 * density;
        this.unselectedPaint.setColor(0xFFBBBBBB);
        this.unselectedPaint.setStrokeWidth(density);
        this.selectedPaint.setColor(0xFF33B5E5);
        this.selectedPaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        // Replaces any listener set earlier on the pager through this setter.
        this.viewPager.setOnPageChangeListener(this);
        this.currentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = this.viewPager == null ? null : this.viewPager.getAdapter();
        // Nothing is drawn before a pager with an adapter is set, or when it has no pages.
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // The lines and the gaps between them are centred in the view.
        float step = this.lineWidth + this.gapWidth;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // x is a line's left end, so no half-width is added. At density 1, with three pages and
        // 100 pixels of width: step 16, row 3 * 16 - 4 = 44, first line from 28 to 40, then 44 to
        // 56 and 60 to 72.
        float firstX = getPaddingLeft() + (width - (count * step - this.gapWidth)) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = firstX + i * step;
            // Only the line whose index equals currentPage gets the selected paint; a page outside
            // the range highlights none.
            canvas.drawLine(x, y, x + this.lineWidth, y, i == this.currentPage ? this.selectedPaint : this.unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = this.currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state handed here must be a SavedState from onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPage = savedState.currentPage;
        invalidate();
    }

    /** The current page, kept across recreation. */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new LinePageIndicator$SavedState$1();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** Reads the state back; the second parameter only tells this constructor apart. */
        SavedState(Parcel in, LinePageIndicator$1 unused) {
            super(in);
            // Reads in the order writeToParcel wrote: the superclass state first, then the page.
            this.currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPage);
        }
    }
}
