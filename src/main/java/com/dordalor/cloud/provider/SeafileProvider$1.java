/*
 * Builds the file descriptor for one document when called. The document id is split into a repo id
 * and a path, and the account's DataManager is obtained from the outer provider using the full id.
 * The repo is then taken from that DataManager's cache, a local File is obtained through a static
 * provider helper, and the provider opens the file in the requested mode. The constructor captures
 * every input in final fields, so one instance serves one request and can be handed to an
 * executor. When the static $change hook is set, the constructor and call() hand their work to it
 * instead of running their own bodies.
 */
package com.dordalor.cloud.provider;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafRepo;
import com.dordalor.cloud.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Call to provide document file descriptor.
 */
public class SeafileProvider$1 implements Callable<ParcelFileDescriptor> {
    /**
     * Read into a local once per call, so the null check and the dispatch use the same value even
     * if the field changes meanwhile.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Outer provider; its synthetic access$100 supplies the DataManager and access$300 opens the
     * descriptor.
     */
    public final SeafileProvider this$0;
    /**
     * The full document id is parsed twice in call(), once for the path and once for the repo id,
     * and is also used whole to pick the DataManager.
     */
    public final String val$documentId;
    /**
     * Open mode, passed unchanged to the provider's opener as its last argument.
     */
    public final String val$mode;
    /**
     * Given only to the file lookup step, which can then notice a cancellation while it works.
     */
    public final CancellationSignal val$signal;

    /**
     * Fields are assigned before the hook check, so a patched body receives an object whose
     * captured values are already in place.
     */
    public SeafileProvider$1(SeafileProvider provider, String documentId, CancellationSignal signal, String mode) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$documentId = documentId;
        this.val$signal = signal;
        this.val$mode = mode;
        if (incrementalChange != null) {
            // init$args returns an array whose element 0 is the argument array for init$body. Slot
            // 0 of the outgoing array is null because the instance is handed over only in the next
            // step, where bodyArgs[0] becomes this.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$1;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/lang/String;Landroid/os/CancellationSignal;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, documentId, signal, mode, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$1;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/lang/String;Landroid/os/CancellationSignal;Ljava/lang/String;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Throws FileNotFoundException when the repo is not cached; other failures from the helpers
     * propagate under the broad throws Exception.
     */
    public ParcelFileDescriptor call() throws Exception {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (ParcelFileDescriptor) incrementalChange._access$dispatch("call.()Landroid/os/ParcelFileDescriptor;", new Object[]{this});
        }
        String path = DocumentIdParser.getPathFromId(this.val$documentId);
        DataManager dm = SeafileProvider.access$100(this.this$0, this.val$documentId);
        String repoId = DocumentIdParser.getRepoIdFromId(this.val$documentId);
        SeafRepo repo = dm.getCachedRepoByID(repoId);
        // Only the local cache is consulted, so a repo not yet loaded gives a
        // FileNotFoundException with no message rather than a server round trip.
        if (repo == null) {
            throw new FileNotFoundException();
        }
        File file = SeafileProvider.access$200(this.val$signal, dm, repo, path);
        // The parent path of the document path goes along with the repo name and id, so the opener
        // knows which folder the file belongs to.
        return SeafileProvider.access$300(this.this$0, dm, repo.getName(), repoId, Utils.getParentPath(path), file, this.val$mode);
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$1 instance, String methodName, Object... args) {
        try {
            Object result;
            // Keyed on the hash code of the requested name. Each case calls the matching super$
            // helper, boxes a primitive result, and yields null for void helpers.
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
                // A name with no matching hash fails with an InstantReloadException that reports
                // the name, its hash and this class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Everything thrown, checked exceptions included, leaves unchanged through rethrow$
            // instead of being wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * The unchecked cast to a type parameter lets a checked Throwable escape without a throws
     * clause. The method never returns; its RuntimeException return type only lets callers write
     * throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper forwards straight to Object's implementation, so access$super can reach
     * the superclass version by name.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Only the timed wait overload is exposed; its timeout arrives boxed in args and is unboxed
     * through Number.
     */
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
