/*
 * Refreshes one account's repo list off the calling thread, then tells observers of a URI to
 * reload. The outcome goes into a map reached through the provider's access$500 accessor, keyed by
 * the DataManager's account: true after a successful fetch, false after a SeafException. A short
 * pause comes before notifyChange, which runs in both of those outcomes. Only SeafException is
 * caught, so any other exception ends run() before the map update and the notification.
 */
package com.dordalor.cloud.provider;

import android.net.Uri;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Runnable to fetch the repos from the server, record whether the server
 * was reachable, then notify on completion
 */
public class SeafileProvider$10 implements Runnable {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Supplies both the server call and the account used as the map key.
     */
    public final DataManager val$dm;
    public final SeafileProvider this$0;
    /**
     * Notified after the fetch, whether it succeeded or not.
     */
    public final Uri val$uri;

    public SeafileProvider$10(SeafileProvider provider, DataManager dm, Uri uri) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$dm = dm;
        this.val$uri = uri;
        if (incrementalChange != null) {
            // Boxed constructor arguments go to init$args. The array it returns at index 0 is
            // reused as the init$body arguments, with this placed in slot 0.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$10;Lcom/dordalor/cloud/provider/SeafileProvider;Lcom/dordalor/cloud/data/DataManager;Landroid/net/Uri;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, dm, uri, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$10;Lcom/dordalor/cloud/provider/SeafileProvider;Lcom/dordalor/cloud/data/DataManager;Landroid/net/Uri;[Ljava/lang/Object;)V",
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
            this.val$dm.getReposFromServer();
            // Written only after getReposFromServer returns, so true means this very fetch got
            // through. A later run for the same account overwrites the value.
            SeafileProvider.access$500(this.this$0).put(this.val$dm.getAccount(), true);
        } catch (SeafException e) {
            Log.e("SeafileProvider", "Exception while querying repos", e);
            // The failure is recorded as false instead of propagating, so the notification below
            // still runs.
            SeafileProvider.access$500(this.this$0).put(this.val$dm.getAccount(), false);
        }
        try {
            // A 100 ms pause before notifying; an interrupt just ends it early and is ignored.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        // Passing a null observer means no observer is excluded, so every cursor registered on
        // this URI is told to reload.
        this.this$0.getContext().getContentResolver().notifyChange(this.val$uri, null);
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$10 instance, String methodName, Object... args) {
        try {
            Object result;
            // Same dispatch as in the other tasks: a listed hash calls its super$ helper, and
            // results are boxed or null.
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
                // An unknown name raises InstantReloadException naming the method, its hash and
                // this class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$10"));
            }
            return result;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, passes out unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The cast to the inferred type hides a checked exception from the compiler; the declared
     * return exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers only forward to Object's methods, giving access$super a named route to
     * them.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // The timeout reaches this helper after being unboxed through Number in access$super.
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
