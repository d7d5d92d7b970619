/*
 * Fades the underline: while access$000 holds, each run lowers the alpha of access$100's object by
 * access$200, redraws, and reposts itself every 30 ms until alpha reaches zero.
 */
package com.viewpagerindicator;

/**
 * Lowers the underline's alpha step by step and reschedules itself until it is fully hidden.
 */
public class UnderlinePageIndicator$1 implements Runnable {
    public final UnderlinePageIndicator indicator;
    
    public UnderlinePageIndicator$1(final UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public void run() {
        if (UnderlinePageIndicator.access$000(this.indicator)) {
            // Clamps at zero: alpha 20 minus step 51 gives 0, which stops the reposting below.
            final int alpha = Math.max(UnderlinePageIndicator.access$100(this.indicator).getAlpha() - UnderlinePageIndicator.access$200(this.indicator), 0);
            UnderlinePageIndicator.access$100(this.indicator).setAlpha(alpha);
            this.indicator.invalidate();
            if (alpha > 0) {
                this.indicator.postDelayed(this, 30L);
            }
        }
    }
}
