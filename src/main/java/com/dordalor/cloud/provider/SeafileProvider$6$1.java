/*
 * Background task that pushes a locally written file to the server and then re-reads the listing
 * of the folder it sits in. Every value comes from the enclosing close listener's fields
 * (DataManager, repo name and id, parent dir, file), read at run time through this$1. A
 * SeafException from either step is only logged at debug level, so neither failure reaches the
 * caller and there is no retry.
 */
package com.dordalor.cloud.provider;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.ps.SeafException;

/**
 * Uploads the written file and refreshes its parent directory.
 */
public class SeafileProvider$6$1 implements Runnable {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Enclosing close listener; its fields are final, so this task sees the values set in that
     * listener's constructor even on another thread.
     */
    public final SeafileProvider$6 this$1;

    public SeafileProvider$6$1(SeafileProvider$6 this$1) {
        IncrementalChange incrementalChange = $change;
        this.this$1 = this$1;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$6$1;Lcom/dordalor/cloud/provider/SeafileProvider$6;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, this$1, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$6$1;Lcom/dordalor/cloud/provider/SeafileProvider$6;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    public void run() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("run.()V", new Object[]{this});
            return;
        }
        try {
            // The upload gets the repo name, repo id, parent dir and local path, followed by null
            // and false as the last two arguments.
            this.this$1.val$dm.updateFile(this.this$1.val$repoName, this.this$1.val$repoID, this.this$1.val$parentDir, this.this$1.val$file.getPath(), null, false);
            // Shares one try with the upload, so the listing is refreshed only when the upload
            // returned without a SeafException.
            this.this$1.val$dm.getDirentsFromServer(this.this$1.val$repoID, this.this$1.val$parentDir);
        } catch (SeafException e) {
            // Logged with the exception attached; after a failed upload the refresh is skipped.
            Log.d("SeafileProvider", "could not upload file: ", e);
        }
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$6$1 instance, String methodName, Object... args) {
        try {
            Object result;
            // Hash-based dispatch to the forwarding helpers below, with primitive results boxed.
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
                // An unlisted name gives InstantReloadException with the name, hash and class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$6$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Errors from a helper leave unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The generic cast lets a checked exception escape without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwarders to Object, callable by name from access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // The long timeout is unboxed from a Number in access$super.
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
