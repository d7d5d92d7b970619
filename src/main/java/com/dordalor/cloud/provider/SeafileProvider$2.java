/*
 * Cancels an in-flight document download when its CancellationSignal fires. onCancel logs at debug
 * level and calls cancel(true) on the stored Future. The outer provider is captured but not read
 * by onCancel.
 */
package com.dordalor.cloud.provider;

import android.os.CancellationSignal;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.concurrent.Future;

/**
 * Listener to cancel document download
 */
public class SeafileProvider$2 implements CancellationSignal.OnCancelListener {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Future of the download task; cancel has no effect if the task has already finished or was
     * already cancelled.
     */
    public final Future val$future;
    public final SeafileProvider this$0;

    public SeafileProvider$2(SeafileProvider provider, Future future) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$future = future;
        if (incrementalChange != null) {
            // As in the other classes, the dispatch receives the raw constructor arguments
            // followed by an empty Object array.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$2;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/util/concurrent/Future;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, future, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$2;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/util/concurrent/Future;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Called on the thread that cancels the signal, so it only flags the Future and returns
     * without waiting for the task to stop.
     */
    public void onCancel() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onCancel.()V", new Object[]{this});
            return;
        }
        Log.d("SeafileProvider", "openDocument cancelling download");
        // Passing true interrupts the task's thread if the task has started; a task still queued
        // will not run at all.
        this.val$future.cancel(true);
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$2 instance, String methodName, Object... args) {
        try {
            Object result;
            // Dispatch on the name's hash code to the forwarding helpers below, boxing primitive
            // results.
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
                // Names outside the listed hashes end in InstantReloadException.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$2"));
            }
            return result;
        } catch (Throwable thrown) {
            // Errors raised by a helper are rethrown as they are, not wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Sneaky rethrow: the generic cast lets checked exceptions pass without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwarders to Object's implementations; each one has a case in access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // The long timeout comes from args[0] after unboxing through Number.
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
