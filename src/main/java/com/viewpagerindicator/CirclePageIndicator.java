/*
 * Paints a row of page dots for a ViewPager and a filled dot at the current position. setViewPager
 * registers the view as the pager's page listener. Scroll callbacks store the page and the
 * fraction scrolled toward the next page, and onDraw places the filled dot between the two plain
 * dots they name. Only the page survives recreation.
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
 * Draws one circle a page of a ViewPager and a filled circle over the current page that moves
 * with scrolling.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float radius;
    ViewPager viewPager;
    int currentPage;
    float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels converted to screen pixels: 6 at a density of 2.
        this.radius = 3 * getResources().getDisplayMetrics().density;
        this.pagePaint.setColor(0xFFBBBBBB);
        this.fillPaint.setColor(0xFF33B5E5);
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
        // Nothing is drawn before a pager with an adapter is set, or when it has no pages.
        PagerAdapter adapter = this.viewPager == null ? null : this.viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Each circle takes its diameter and a radius of space; the row is centred in the view.
        float step = 3 * this.radius;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With radius 3, three pages and 100 pixels of width, the row is 3 * 9 - 3 = 24 wide and
        // starts at 38, so the circle centres fall at 41, 50 and 59.
        float firstX = getPaddingLeft() + (width - (count * step - this.radius)) / 2 + this.radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * step, y, this.radius, this.pagePaint);
        }
        // Page 1 scrolled halfway puts the filled circle at 41 + 1.5 * 9 = 54.5, between the
        // second and third circles.
        canvas.drawCircle(firstX + (this.currentPage + this.pageOffset) * step, y, this.radius, this.fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge and positionOffset the fraction of the way to the
        // next one, from 0 up to but not including 1.
        this.currentPage = position;
        this.pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection snaps the fill onto the page with no offset.
        onPageScrolled(position, 0, 0);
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
        public static final Parcelable.Creator<SavedState> CREATOR = new CirclePageIndicator$SavedState$1();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** Reads the state back; the second parameter only tells this constructor apart. */
        SavedState(Parcel in, CirclePageIndicator$1 unused) {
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
