/*
 * Cancellation listener for thumbnail creation. On cancel it logs, cancels the task's Future with
 * interruption, and closes the write end of the pipe. Closing the write end lets the reading side
 * see end of stream at once instead of waiting for the task. The close goes through
 * IOUtils.closeQuietly, so an IOException from it is dropped.
 */
package com.dordalor.cloud.provider;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * Listener to cancel thumbnail creation and close the write end of the pipe.
 */
public class SeafileProvider$4 implements CancellationSignal.OnCancelListener {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Future of the thumbnail task; cancelling a finished task does nothing.
     */
    public final Future val$future;
    /**
     * Descriptor pair; only index 1 is closed here, so the other end stays open for its reader.
     */
    public final ParcelFileDescriptor[] val$pair;
    public final SeafileProvider this$0;

    public SeafileProvider$4(SeafileProvider provider, Future future, ParcelFileDescriptor[] pair) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$future = future;
        this.val$pair = pair;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$4;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/util/concurrent/Future;[Landroid/os/ParcelFileDescriptor;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, future, pair, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$4;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/util/concurrent/Future;[Landroid/os/ParcelFileDescriptor;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    public void onCancel() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onCancel.()V", new Object[]{this});
            return;
        }
        Log.d("SeafileProvider", "openDocumentThumbnail() cancelling download");
        // Cancel comes first: cancel(true) keeps a queued task from starting and interrupts one
        // that is already running.
        this.val$future.cancel(true);
        // Closing the write end now ends the reader's stream without waiting for the task to
        // notice the interrupt.
        IOUtils.closeQuietly(this.val$pair[1]);
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$4 instance, String methodName, Object... args) {
        try {
            Object result;
            // Same dispatch as the other listeners: a listed hash runs its super$ helper and
            // returns a boxed value or null.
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
                // An unlisted name raises InstantReloadException with its hash and this class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$4"));
            }
            return result;
        } catch (Throwable thrown) {
            // Thrown errors pass out unchanged via rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception escape undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Plain forwarders to Object's methods, reachable by name through access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // The timeout arrives from access$super, unboxed through Number.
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
