/*
 * Lets a hot-reload runtime reach the Object methods this class inherits and accept a dispatched
 * constructor call. The static $change field holds the installed IncrementalChange. access$super
 * and the args constructor each pick a branch from the hash code of a name string, and throw
 * InstantReloadException for any other name, so callers must pass exactly the names whose hashes
 * are listed.
 */
package com.viewpagerindicator;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class CirclePageIndicator$1 {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    /**
     * Expects args[1] to be the constructor name as a String; a shorter array, or a null or
     * non-String value there, fails before the switch. Only one hash is accepted, and that case
     * returns without setting anything.
     */
    CirclePageIndicator$1(Object[] args, InstantReloadException exception) {
        String name = (String) args[1];
        switch (name.hashCode()) {
            case -1968665286:
                return;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/CirclePageIndicator$1"));
        }
    }

    // Dispatches a call to a superclass method selected by the hash code of its signature
    public static Object access$super(CirclePageIndicator$1 target, String name, Object... args) {
        try {
            Object result;
            // Names are matched by hashCode alone; no equals check follows the chosen case.
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // Going through Number accepts a boxed Integer or Long timeout alike.
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 1403628309:
                    // Primitive results are boxed and void calls give null, so every branch
                    // returns through the one Object variable.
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
                            name, Integer.valueOf(name.hashCode()), "com/viewpagerindicator/CirclePageIndicator$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Because rethrow$ throws on its own, checked exceptions from finalize, wait or clone
            // reach the caller unwrapped; this throw is never reached.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the throwable leaves
        // exactly as it came in.
        throw (T) thrown;
    }

    /**
     * The super$ wrappers exist because a static method cannot write target.super.x();
     * access$super calls these on target instead.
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
