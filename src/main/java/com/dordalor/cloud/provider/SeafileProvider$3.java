/*
 * Renders a thumbnail into a pipe. The image is loaded synchronously through the image loader
 * singleton with the given URL and options, written as PNG into the write end of a descriptor
 * pair, and that end is then closed. The reader on the other end sees end of stream once the write
 * end closes, whether or not a bitmap was produced. SeafileProvider$4 also closes index 1 of a
 * descriptor pair when cancelled.
 */
package com.dordalor.cloud.provider;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Runnable to create a thumbnail of a seafile, write to pipe, and close the pipe
 */
public class SeafileProvider$3 implements Runnable {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Display options passed as they are to the synchronous load.
     */
    public final DisplayImageOptions val$options;
    /**
     * Descriptor pair; only index 1 is written and closed here, and index 0 is left untouched.
     */
    public final ParcelFileDescriptor[] val$pair;
    /**
     * Image address given to the loader, which decides how the image is fetched and cached.
     */
    public final String val$url;
    public final SeafileProvider this$0;

    public SeafileProvider$3(SeafileProvider provider, ParcelFileDescriptor[] pair, String url, DisplayImageOptions options) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = provider;
        this.val$pair = pair;
        this.val$url = url;
        this.val$options = options;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$3;Lcom/dordalor/cloud/provider/SeafileProvider;[Landroid/os/ParcelFileDescriptor;Ljava/lang/String;Lcom/nostra13/universalimageloader/core/DisplayImageOptions;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, provider, pair, url, options, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$3;Lcom/dordalor/cloud/provider/SeafileProvider;[Landroid/os/ParcelFileDescriptor;Ljava/lang/String;Lcom/nostra13/universalimageloader/core/DisplayImageOptions;[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Exceptions from loading or encoding are not caught here; finally still closes the write end
     * before they propagate.
     */
    public void run() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("run.()V", new Object[]{this});
            return;
        }
        try {
            // The stream wraps the raw descriptor only; closing pair[1] in finally is what
            // releases the descriptor.
            FileOutputStream fileOutputStream = new FileOutputStream(this.val$pair[1].getFileDescriptor());
            // Blocks this thread until the image loads or the load fails; it returns null on
            // failure.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(this.val$url, this.val$options);
            // With a null bitmap nothing is written, so the reader gets an empty stream rather
            // than an error.
            if (bitmap != null) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
        } finally {
            // Closing the write end lets the reader see end of stream; closeQuietly drops any
            // IOException from the close itself.
            IOUtils.closeQuietly(this.val$pair[1]);
        }
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$3 instance, String methodName, Object... args) {
        try {
            Object result;
            // Hash-code dispatch to the forwarding helpers; void helpers yield null.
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
                // Reports the name, its hash and this class when no case matches.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$3"));
            }
            return result;
        } catch (Throwable thrown) {
            // Whatever a helper throws goes out unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * Generic cast trick: it lets a checked Throwable leave a method that declares none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers only forward to Object so access$super can call them by name.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        // Timed wait only; access$super supplies the long from a boxed Number.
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
