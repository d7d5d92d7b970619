/*
 * Creates LinePageIndicator.SavedState instances and arrays as the Parcelable.Creator that Android
 * calls when restoring saved view state. Every creator method reads the static $change first. If
 * an IncrementalChange is present, the call is forwarded to its _access$dispatch with a signature
 * string and an argument array; otherwise the local body runs. Construction uses the same split
 * through initialize and dispatchInit, and access$super exposes the inherited Object methods to a
 * replacement.
 */
package com.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class LinePageIndicator$SavedState$1 implements Parcelable.Creator<LinePageIndicator.SavedState> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public LinePageIndicator$SavedState$1() {
        // initialize returns at once while $change is null, so normal construction adds nothing.
        initialize();
    }

    @Override
    public LinePageIndicator.SavedState createFromParcel(Parcel in) {
        // The volatile field is copied once so the null test and the forwarded call see the same
        // value even if another thread replaces it.
        IncrementalChange change = $change;
        // The receiver comes first in the forwarded array. The local path builds the SavedState
        // from in and passes null as the constructor's second argument.
        return change != null
                ? (LinePageIndicator.SavedState) change._access$dispatch("createFromParcel.(Landroid/os/Parcel;)Lcom/viewpagerindicator/LinePageIndicator$SavedState;",
                new Object[]{this, in}) : new LinePageIndicator.SavedState(in, null);
    }

    @Override
    public LinePageIndicator.SavedState[] newArray(int size) {
        IncrementalChange change = $change;
        // size is boxed after the receiver. Locally this yields an array of size null entries, and
        // a negative size raises NegativeArraySizeException.
        return change != null
                ? (LinePageIndicator.SavedState[]) change._access$dispatch("newArray.(I)[Lcom/viewpagerindicator/LinePageIndicator$SavedState;",
                new Object[]{this, new Integer(size)}) : new LinePageIndicator.SavedState[size];
    }

    /**
     * Entry point for args-based construction; the name is only validated through dispatchInit.
     */
    LinePageIndicator$SavedState$1(Object[] args, InstantReloadException exception) {
        dispatchInit(args, exception);
    }

    // Dispatches a call to a superclass method selected by the hash code of its signature
    public static Object access$super(LinePageIndicator$SavedState$1 target, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/LinePageIndicator$SavedState$1"));
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Runs the replacement constructor when a patched class is loaded
    private void initialize() {
        IncrementalChange change = $change;
        if (change != null) {
            // init$args is called before anything else, with a null receiver since the instance is
            // not yet passed on. Its result holds in element 0 the argument array for init$body,
            // and in element 1 the constructor name that dispatchInit checks.
            Object[] initArgs = (Object[]) change._access$dispatch("init$args.([Lcom/viewpagerindicator/LinePageIndicator$SavedState$1;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            dispatchInit(initArgs, null);
            // Slot 0 receives this only after dispatchInit has returned, so init$body gets the
            // instance as its receiver.
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/viewpagerindicator/LinePageIndicator$SavedState$1;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    private void dispatchInit(Object[] args, InstantReloadException exception) {
        String name = (String) args[1];
        // Two hashes are recognised: one ends here, the other calls initialize.
        switch (name.hashCode()) {
            case -1968665286:
                break;
            case 471077830:
                initialize();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/LinePageIndicator$SavedState$1"));
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked, so any throwable, checked or not,
        // propagates as is.
        throw (T) thrown;
    }

    /**
     * Bridges that let static access$super reach super implementations on target.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
