/*
 * Scroll callbacks store the page and offset and redraw. While fading is on, they also restore
 * full alpha and reschedule fadeRunnable. The access methods hand the fades flag, paint, alpha
 * step and runnable to code outside the class. setFades and onPageScrolled both cancel a pending
 * fade before anything else.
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
 * Draws an underline under the current page's share of the width that moves with scrolling and,
 * with fading on, fades out a while after the last page change.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int FADE_DELAY = 300;
    private static final int FADE_LENGTH = 400;

    /** Alpha taken off every 30 ms, so that the underline is gone after FADE_LENGTH. */
    private final int fadeBy = 0xFF / (FADE_LENGTH / 30);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable fadeRunnable = new UnderlinePageIndicator$1(this);
    /**
     * On by default; setFades(false) keeps the bar at full alpha.
     */
    private boolean fades = true;
    ViewPager viewPager;
    int currentPage;
    float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(0xFF33B5E5);
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // Either way the flag goes, any pending fade is dropped and the bar is shown fully; a new
        // fade starts only with the next page change.
        removeCallbacks(this.fadeRunnable);
        this.paint.setAlpha(0xFF);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        this.viewPager.setOnPageChangeListener(this);
        this.currentPage = view.getCurrentItem();
        invalidate();
        // Queues UnderlinePageIndicator$2 to run on the UI thread after this call returns.
        post(new UnderlinePageIndicator$2(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = this.viewPager == null ? null : this.viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Three pages in 300 pixels without padding give a page width of 100; page 1 scrolled a
        // quarter of the way puts the bar from 125 to 225.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (this.currentPage + this.positionOffset);
        // The bar fills the whole height between the top and bottom padding.
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), this.paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPage = position;
        this.positionOffset = positionOffset;
        if (this.fades) {
            // Shown at full alpha again; the fade starts over once the pages rest.
            removeCallbacks(this.fadeRunnable);
            this.paint.setAlpha(0xFF);
            // Each scroll event pushes the fade back, so it begins 300 ms after the last one.
            postDelayed(this.fadeRunnable, FADE_DELAY);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection sets the bar on the page with no offset and restarts the fade.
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
        SavedState savedState = (SavedState) state;
        // Only the page is restored; the offset and alpha are not saved.
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPage = savedState.currentPage;
        invalidate();
    }

    /**
     * Reads the private fades flag for code outside the class.
     */
    static boolean access$000(UnderlinePageIndicator indicator) {
        return indicator.fades;
    }

    static Paint access$100(UnderlinePageIndicator indicator) {
        return indicator.paint;
    }

    static int access$200(UnderlinePageIndicator indicator) {
        return indicator.fadeBy;
    }

    static Runnable access$300(UnderlinePageIndicator indicator) {
        return indicator.fadeRunnable;
    }

    /** The current page, kept across recreation. */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new UnderlinePageIndicator$SavedState$1();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /** Reads the state back; the second parameter only tells this constructor apart. */
        SavedState(Parcel in, UnderlinePageIndicator$1 unused) {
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
