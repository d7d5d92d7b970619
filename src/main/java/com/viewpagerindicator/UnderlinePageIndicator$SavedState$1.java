package com.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnderlinePageIndicator$SavedState$1 implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
    @Override
    public UnderlinePageIndicator.SavedState createFromParcel(final Parcel parcel) {
        // The second constructor argument is always null here.
        return new UnderlinePageIndicator.SavedState(parcel, null);
    }
    
    @Override
    public UnderlinePageIndicator.SavedState[] newArray(final int size) {
        // Returns an array of that many null slots for the parcel machinery to fill.
        return new UnderlinePageIndicator.SavedState[size];
    }
}
