/*
 * Builds CirclePageIndicator.SavedState instances and arrays as the Parcelable.Creator that
 * Android uses to restore saved view state. Each creator method first reads the static $change.
 * When an IncrementalChange is installed, the call goes to its _access$dispatch with a signature
 * string and an argument array; otherwise the local body runs. Construction follows the same split
 * through initialize and dispatchInit, and access$super lets a replacement reach inherited Object
 * methods.
 */
package com.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class CirclePageIndicator$SavedState$1 implements Parcelable.Creator<CirclePageIndicator.SavedState> {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public CirclePageIndicator$SavedState$1() {
        // With $change null, initialize does nothing, so a plain construction leaves no extra
        // state.
        initialize();
    }

    @Override
    public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
        // Reading the volatile field once into a local keeps the null check and the dispatch on
        // the same value if another thread swaps it meanwhile.
        IncrementalChange change = $change;
        // The receiver leads the dispatched argument array. Without a replacement, the SavedState
        // is built from in, with null as its constructor's second argument.
        return change != null
                ? (CirclePageIndicator.SavedState) change._access$dispatch("createFromParcel.(Landroid/os/Parcel;)Lcom/viewpagerindicator/CirclePageIndicator$SavedState;",
                new Object[]{this, in}) : new CirclePageIndicator.SavedState(in, null);
    }

    @Override
    public CirclePageIndicator.SavedState[] newArray(int size) {
        IncrementalChange change = $change;
        // size is boxed into the argument array after the receiver. The local path returns an
        // array of size null slots and throws NegativeArraySizeException for a negative size.
        return change != null
                ? (CirclePageIndicator.SavedState[]) change._access$dispatch("newArray.(I)[Lcom/viewpagerindicator/CirclePageIndicator$SavedState;",
                new Object[]{this, new Integer(size)}) : new CirclePageIndicator.SavedState[size];
    }

    /**
     * Entry for an args-based construction; it only checks the name through dispatchInit.
     */
    CirclePageIndicator$SavedState$1(Object[] args, InstantReloadException exception) {
        dispatchInit(args, exception);
    }

    // Dispatches a call to a superclass method selected by the hash code of its signature
    public static Object access$super(CirclePageIndicator$SavedState$1 target, String name, Object... args) {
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
                            name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/CirclePageIndicator$SavedState$1"));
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
            // init$args runs first with a null receiver because the instance is not yet handed
            // over. Element 0 of its result is the argument array later passed to init$body, and
            // element 1 must be the constructor name that dispatchInit reads.
            Object[] initArgs = (Object[]) change._access$dispatch("init$args.([Lcom/viewpagerindicator/CirclePageIndicator$SavedState$1;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            dispatchInit(initArgs, null);
            // this goes into slot 0 only after dispatchInit returns, so init$body receives the
            // instance as its receiver.
            bodyArgs[0] = this;
            change._access$dispatch("init$body.(Lcom/viewpagerindicator/CirclePageIndicator$SavedState$1;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    private void dispatchInit(Object[] args, InstantReloadException exception) {
        String name = (String) args[1];
        // Two name hashes are accepted: one needs no further step, the other runs initialize.
        switch (name.hashCode()) {
            case -1968665286:
                break;
            case 1439245218:
                initialize();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/CirclePageIndicator$SavedState$1"));
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked at run time, so the original throwable propagates
        // untouched, checked or not.
        throw (T) thrown;
    }

    /**
     * Instance-side bridges for access$super, which, being static, cannot use super on target
     * directly.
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
