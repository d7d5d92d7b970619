package com.viewpagerindicator;

/**
 * Posts the fade-out runnable when the condition checked on the indicator holds.
 */
public class UnderlinePageIndicator$2 implements Runnable {
    public final UnderlinePageIndicator indicator;
    
    public UnderlinePageIndicator$2(final UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public void run() {
        if (UnderlinePageIndicator.access$000(this.indicator)) {
            // Queues the fade runnable on the view's message queue instead of running it inline.
            this.indicator.post(UnderlinePageIndicator.access$300(this.indicator));
        }
    }
}
