/*
 * Close callback for a descriptor opened on a document. When the descriptor closes, it logs the
 * call. Unless the file was opened in mode "r" or the close reported an error, it then queues an
 * upload by passing a SeafileProvider$6$1 to the execute method of the object returned by
 * access$400. The upload task reads this object's final fields, so this class holds the values for
 * that task and decides whether it runs.
 */
package com.dordalor.cloud.provider;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.data.DataManager;

import java.io.File;
import java.io.IOException;

/**
 * Called when the {@link ParcelFileDescriptor} of an opened file is closed;
 * uploads the file unless it was opened read-only or closed with an error.
 */
public class SeafileProvider$6 implements ParcelFileDescriptor.OnCloseListener {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Account data source; used by the upload task for both the upload and the listing refresh.
     */
    public final DataManager val$dm;
    /**
     * Local file whose path is uploaded when the descriptor closes.
     */
    public final File val$file;
    /**
     * Compared by exact equality with "r". Only that exact value counts as read-only, so "rw",
     * "w", "wt" and any other mode lead to an upload.
     */
    public final String val$mode;
    /**
     * Remote folder the file belongs to; refreshed after a successful upload.
     */
    public final String val$parentDir;
    public final String val$repoID;
    public final String val$repoName;
    public final SeafileProvider this$0;

    public SeafileProvider$6(SeafileProvider provider, String repoID, File file, String parentDir, String mode, DataManager dm, String repoName) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$repoID = repoID;
        this.val$file = file;
        this.val$parentDir = parentDir;
        this.val$mode = mode;
        this.val$dm = dm;
        this.val$repoName = repoName;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$6;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/lang/String;Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Lcom/dordalor/cloud/data/DataManager;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, repoID, file, parentDir, mode, dm, repoName, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$6;Lcom/dordalor/cloud/provider/SeafileProvider;Ljava/lang/String;Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Lcom/dordalor/cloud/data/DataManager;Ljava/lang/String;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Receives null for a normal close and an IOException when the other side closed with an
     * error.
     */
    public void onClose(IOException e) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClose.(Ljava/io/IOException;)V", new Object[]{this, e});
            return;
        }
        // Logs the repo id, local path, parent dir and the close error for every close, whether or
        // not an upload follows.
        Log.d("SeafileProvider", "uploading file: " + this.val$repoID + "; " + this.val$file.getPath() + "; "
                + this.val$parentDir + "; e=" + e);
        // Examples: mode "rw" with e null queues an upload, mode "r" never does, and mode "w" with
        // a non-null e does not either. The work is queued rather than run inline, so this
        // callback returns without waiting on the network.
        if (!this.val$mode.equals("r") && e == null) {
            SeafileProvider.access$400(this.this$0).execute(new SeafileProvider$6$1(this));
        }
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$6 instance, String methodName, Object... args) {
        try {
            Object result;
            // Dispatch on the name's hash code to the Object forwarders, boxing primitive results.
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
                // Unknown names raise InstantReloadException with the name, hash and class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$6"));
            }
            return result;
        } catch (Throwable thrown) {
            // A helper's exception is rethrown unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The generic cast lets checked exceptions escape undeclared; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each helper calls the Object implementation so access$super can reach it by name.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // Timed wait only; the timeout comes unboxed from access$super.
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
