/*
 * Adapts an Android CancellationSignal to the ProgressMonitor interface so a transfer can poll for
 * cancellation. Progress reports are ignored, and a null signal means the transfer is never
 * reported as cancelled.
 */
package com.dordalor.cloud.provider;

import android.os.CancellationSignal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.data.ProgressMonitor;

/**
 * A ProgressMonitor for isCancelled()
 */
public final class SeafileProvider$7 implements ProgressMonitor {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * May be null; isCancelled treats null as not cancelled.
     */
    public final CancellationSignal val$signal;

    public SeafileProvider$7(CancellationSignal signal) {
        IncrementalChange incrementalChange = $change;
        this.val$signal = signal;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$7;Landroid/os/CancellationSignal;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, signal, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$7;Landroid/os/CancellationSignal;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Transferred counts are dropped. With the hook set, the dispatch runs and the method then
     * ends, since there is no body after it.
     */
    public void onProgressNotify(long transferred) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onProgressNotify.(J)V", new Object[]{this, new Long(transferred)});
        }
    }

    /**
     * Order of the nested conditional: the hook result first, then the signal's isCanceled, then
     * false for a null signal. It is evaluated on each call, so a cancel issued mid-transfer is
     * seen at the next poll.
     */
    public boolean isCancelled() {
        IncrementalChange incrementalChange = $change;
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch("isCancelled.()Z", new Object[]{this})).booleanValue() : this.val$signal != null ? this.val$signal.isCanceled() : false;
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$7 instance, String methodName, Object... args) {
        try {
            Object result;
            // Hash-code dispatch to the Object forwarders; void calls give null.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                // A name with no case fails with InstantReloadException giving its hash and this
                // class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$7"));
            }
            return result;
        } catch (Throwable thrown) {
            // Exceptions pass through unchanged via rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwarders to Object's methods for access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // The timeout arrives boxed in args and is unboxed before this call.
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
