/*
 * Checks three page indicators by drawing them into a canvas that records each shape and its paint
 * colour instead of pixels. Each indicator is sized to a fixed 300×20 area and driven by the
 * three-page ViewPager built in setUp. Some tests set the pager's current page or call
 * onPageScrolled directly, then compare the recorded coordinates and colours. Others run the
 * paused main looper forward in time to follow the underline's fade. The last test sends each
 * indicator's saved state through a Parcel to check that the current page comes back.
 */
package com.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageIndicatorsTest {
    /**
     * Three pages across 300 pixels give each page 100 pixels for the underline.
     */
    private static final int WIDTH = 300;

    private Activity activity;
    private ViewPager pager;

    /** Keeps what an indicator draws: the shape's coordinates and the paint's colour. */
    static class RecordingCanvas extends Canvas {
        /**
         * Each entry holds the drawn shape's float arguments in call order. A circle records its
         * centre x, centre y and radius; a line or rectangle records its two corner points.
         */
        final List<float[]> shapes = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            record(paint, cx, cy, radius);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            record(paint, startX, startY, stopX, stopY);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            record(paint, left, top, right, bottom);
        }

        private void record(Paint paint, float... shape) {
            this.shapes.add(shape);
            // The colour is read at draw time because the same Paint may be changed and reused for
            // the next shape.
            this.colors.add(paint.getColor());
        }
    }

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.pager = new ViewPager(this.activity);
        // Only getCount and isViewFromObject are provided, because the tests need no page views,
        // only the count of three.
        this.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    private RecordingCanvas layOutAndDraw(View indicator) {
        // The indicator is attached once, on first use; later calls only measure, lay out and draw
        // it again.
        if (indicator.getParent() == null) {
            LinearLayout root = new LinearLayout(this.activity);
            root.addView(indicator, WIDTH, 20);
            this.activity.setContentView(root);
        }
        // Exact 300×20 specs and a layout at the origin keep the drawn coordinates the same from
        // one call to the next.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, WIDTH, 20);
        RecordingCanvas canvas = new RecordingCanvas();
        indicator.draw(canvas);
        return canvas;
    }

    @Test
    public void circleIndicatorMarksTheCurrentPageAndFollowsScrolling() {
        CirclePageIndicator indicator = new CirclePageIndicator(this.activity);
        indicator.setViewPager(this.pager);
        this.pager.setCurrentItem(2);
        RecordingCanvas canvas = layOutAndDraw(indicator);

        // There are four shapes: the three page circles, then one more at the current page, page
        // 2.
        assertEquals(4, canvas.shapes.size());
        // step is the distance between two neighbouring page circles, and the middle circle sits
        // at 150.
        float step = canvas.shapes.get(1)[0] - canvas.shapes.get(0)[0];
        assertEquals(WIDTH / 2f, canvas.shapes.get(1)[0], 0.01f);
        assertEquals(canvas.shapes.get(2)[0], canvas.shapes.get(3)[0], 0.01f);
        assertEquals(0xFF33B5E5, (int) canvas.colors.get(3));

        // onPageScrolled(0, 0.5) moves the marker half a step past page 0, whatever the current
        // item is.
        indicator.onPageScrolled(0, 0.5f, 10);
        canvas = layOutAndDraw(indicator);
        assertEquals(canvas.shapes.get(0)[0] + step / 2, canvas.shapes.get(3)[0], 0.01f);
    }

    @Test
    public void lineIndicatorDrawsTheCurrentPageInTheSelectedColour() {
        LinePageIndicator indicator = new LinePageIndicator(this.activity);
        indicator.setViewPager(this.pager);
        this.pager.setCurrentItem(1);
        RecordingCanvas canvas = layOutAndDraw(indicator);

        // One line is drawn per page, and only the current page 1 uses the selected colour.
        assertEquals(3, canvas.shapes.size());
        assertEquals(0xFFBBBBBB, (int) canvas.colors.get(0));
        assertEquals(0xFF33B5E5, (int) canvas.colors.get(1));
        assertEquals(0xFFBBBBBB, (int) canvas.colors.get(2));
        float[] middle = canvas.shapes.get(1);
        // The middle line's centre is at half the width, 150.
        assertEquals(WIDTH / 2f, (middle[0] + middle[2]) / 2, 0.01f);
    }

    @Test
    public void underlineCoversTheCurrentPageShareAndMovesWithScrolling() {
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(this.activity);
        indicator.setViewPager(this.pager);
        this.pager.setCurrentItem(1);
        RecordingCanvas canvas = layOutAndDraw(indicator);
        assertEquals(1, canvas.shapes.size());
        // Page 1 of three across 300 pixels spans 100 to 200.
        assertEquals(100f, canvas.shapes.get(0)[0], 0.01f);
        assertEquals(200f, canvas.shapes.get(0)[2], 0.01f);

        // Scrolling halfway from page 1 toward page 2 moves the left edge by half a page: 100 +
        // 0.5 × 100 = 150.
        indicator.onPageScrolled(1, 0.5f, 50);
        canvas = layOutAndDraw(indicator);
        assertEquals(150f, canvas.shapes.get(0)[0], 0.01f);
    }

    @Test
    public void underlineFadesOutAfterAttachAndShowsAgainOnPageChange() {
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(this.activity);
        // The indicator is laid out before it has a pager, so attaching the pager is what starts
        // the first fade.
        layOutAndDraw(indicator);
        // The paint is fetched once, and every alpha read below is of this same object.
        Paint paint = UnderlinePageIndicator.access$100(indicator);
        indicator.setViewPager(this.pager);
        // Two seconds cover the delay and the fade, which leaves alpha at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, paint.getAlpha());

        this.pager.setCurrentItem(2);
        // A page change shows the underline fully at once.
        assertEquals(0xFF, paint.getAlpha());
        // Still shown before the delay has passed, gone after the fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0xFF, paint.getAlpha());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, paint.getAlpha());

        // With fading off, a page change leaves the underline shown for good.
        indicator.setFades(false);
        this.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0xFF, paint.getAlpha());
    }

    /** Saves the state, sends it through a parcel as recreation does, and restores a new view. */
    private static Parcelable parcelled(Parcelable state, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel is rewound to the start before reading; otherwise the reader would begin at
        // the end of what was written.
        parcel.setDataPosition(0);
        Parcelable read = (Parcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void eachIndicatorKeepsItsCurrentPageAcrossRecreation() {
        CirclePageIndicator circle = new CirclePageIndicator(this.activity);
        LinePageIndicator line = new LinePageIndicator(this.activity);
        UnderlinePageIndicator underline = new UnderlinePageIndicator(this.activity);
        // The circle gets the pager before the page changes and the other two after it. The
        // current page therefore reaches the indicators both through a page change and through
        // attaching to a pager already on page 2.
        circle.setViewPager(this.pager);
        this.pager.setCurrentItem(2);
        line.setViewPager(this.pager);
        underline.setViewPager(this.pager);

        CirclePageIndicator newCircle = new CirclePageIndicator(this.activity);
        newCircle.onRestoreInstanceState(parcelled(circle.onSaveInstanceState(), CirclePageIndicator.SavedState.CREATOR));
        LinePageIndicator newLine = new LinePageIndicator(this.activity);
        newLine.onRestoreInstanceState(parcelled(line.onSaveInstanceState(), LinePageIndicator.SavedState.CREATOR));
        UnderlinePageIndicator newUnderline = new UnderlinePageIndicator(this.activity);
        newUnderline.onRestoreInstanceState(parcelled(underline.onSaveInstanceState(), UnderlinePageIndicator.SavedState.CREATOR));

        // The new indicators never had a pager, so page 2 can only have come from the parcel.
        assertEquals(2, newCircle.currentPage);
        assertEquals(2, newLine.currentPage);
        assertEquals(2, newUnderline.currentPage);
    }
}
