/*
 * Gives a hot-reload runtime access to the Object methods this class inherits, plus a constructor
 * that takes a dispatched call. The static $change field holds the installed IncrementalChange.
 * Both access$super and the args constructor choose a branch by the hash code of a name string and
 * throw InstantReloadException for unknown names, so only names whose hashes are listed get
 * through.
 */
package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LinePageIndicator$1 {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    /**
     * args[1] must hold the constructor name as a String; a short array, or a null or non-String
     * value, fails before the switch. The single accepted hash returns without touching any state.
     */
    LinePageIndicator$1(Object[] args, InstantReloadException exception) {
        String name = (String) args[1];
        switch (name.hashCode()) {
            case -1968665286:
                return;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/LinePageIndicator$1"));
        }
    }

    // Dispatches a call to a superclass method selected by the hash code of its signature
    public static Object access$super(LinePageIndicator$1 target, String name, Object... args) {
        try {
            Object result;
            // Selection uses hashCode only; no string comparison confirms the match.
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // Casting to Number lets the timeout arrive boxed as Integer or Long.
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 1403628309:
                    // Boxing primitives and using null for void calls lets every case share the
                    // single Object result.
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
                            name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/LinePageIndicator$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow$ throws by itself, so checked exceptions from finalize, wait or clone
            // surface unwrapped and this throw never completes.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the same throwable is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * These wrappers exist because static access$super cannot invoke super methods on target
     * itself.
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
