/*
 * Cursor of document rows that also carries status for Android's document UI through its extras.
 * The constructor stores two flags that stay fixed for the cursor's life. getExtras turns them
 * into a fresh Bundle on each call: EXTRA_LOADING is set from the loading flag, and an EXTRA_ERROR
 * text is added only when the cursor is neither loading nor reachable. Row storage, movement and
 * observer handling all come unchanged from MatrixCursor. The long access$super switch only lets a
 * patched copy of the class reach those inherited methods by name.
 */
package com.dordalor.cloud.provider;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * MatrixCursor whose {@code extras} tell Android whether more results are still loading
 * and whether the server could be reached.
 */
public final class SeafileProvider$5 extends MatrixCursor {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * When true, the UI is told more results are coming, and the error text is suppressed whatever
     * the reachability.
     */
    public final boolean val$extraLoading;
    /**
     * Reachability of the server as known when the cursor was built; it only matters when loading
     * is false.
     */
    public final boolean val$isReachable;

    /**
     * Column names go straight to MatrixCursor, whose constructor must run first; the flags are
     * assigned only afterwards.
     */
    public SeafileProvider$5(String[] columnNames, boolean extraLoading, boolean isReachable) {
        super(columnNames);
        IncrementalChange incrementalChange = $change;
        this.val$extraLoading = extraLoading;
        this.val$isReachable = isReachable;
        if (incrementalChange != null) {
            // The two booleans are boxed as Boolean because the dispatch takes an Object array.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/provider/SeafileProvider$5;[Ljava/lang/String;ZZ[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, columnNames, new Boolean(extraLoading), new Boolean(isReachable), new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/provider/SeafileProvider$5;[Ljava/lang/String;ZZ[Ljava/lang/Object;)V",
                    bodyArgs);
        }
    }

    /**
     * Builds a new Bundle on each call, so extras stored with setExtras are not returned by this
     * body; only super$getExtras reaches them.
     */
    public Bundle getExtras() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (Bundle) incrementalChange._access$dispatch("getExtras.()Landroid/os/Bundle;", new Object[]{this});
        }
        Bundle bundle = new Bundle();
        // EXTRA_LOADING is always present in the bundle, true or false, so a reader never has to
        // treat it as missing.
        bundle.putBoolean(DocumentsContract.EXTRA_LOADING, this.val$extraLoading);
        // The error is added only when both flags are false. For example, loading false and
        // reachable false gives EXTRA_LOADING false plus the error text. Loading false and
        // reachable true gives no error, and loading true gives no error whatever the reachable
        // value.
        if (!(this.val$extraLoading || this.val$isReachable)) {
            bundle.putString(DocumentsContract.EXTRA_ERROR, "Could not connect with server");
        }
        return bundle;
    }

    // Instant Run hook for calling superclass methods on a reloaded class
    public static Object access$super(SeafileProvider$5 instance, String methodName, Object... args) {
        try {
            Object result;
            // Same pattern as the simpler tasks, but it covers the cursor methods inherited from
            // MatrixCursor and its bases as well as Object's methods.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -2120853457:
                    // Numeric arguments come boxed; casting through Number before intValue accepts
                    // any boxed numeric type.
                    result = new Boolean(instance.super$isNull(((Number) args[0]).intValue()));
                    break;
                case -1699691978:
                    result = new Integer(instance.super$getInt(((Number) args[0]).intValue()));
                    break;
                case -1697223980:
                    result = instance.super$getBlob(((Number) args[0]).intValue());
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1520495237:
                    instance.super$copyStringToBuffer(((Number) args[0]).intValue(), (CharArrayBuffer) args[1]);
                    result = null;
                    break;
                case -1516771864:
                    instance.super$setExtras((Bundle) args[0]);
                    result = null;
                    break;
                case -1429246902:
                    result = new Boolean(instance.super$moveToNext());
                    break;
                case -1362153882:
                    result = new Float(instance.super$getFloat(((Number) args[0]).intValue()));
                    break;
                case -1222901218:
                    // The flag arrives as a Boolean and is unboxed when passed to super$onChange.
                    instance.super$onChange((Boolean) args[0]);
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -786089717:
                    result = new Boolean(instance.super$moveToPosition(((Number) args[0]).intValue()));
                    break;
                case -708033343:
                    result = new Integer(instance.super$getColumnIndexOrThrow((String) args[0]));
                    break;
                case -608291555:
                    result = new Integer(instance.super$getColumnCount());
                    break;
                case -483678593:
                    instance.super$close();
                    result = null;
                    break;
                case -449784310:
                    // Returns the base row builder, through which a patched class can add rows
                    // column by column.
                    result = instance.super$newRow();
                    break;
                case -414309109:
                    result = instance.super$getUpdatedField(((Number) args[0]).intValue());
                    break;
                case -127257732:
                    result = instance.super$respond((Bundle) args[0]);
                    break;
                case -50832185:
                    instance.super$registerContentObserver((ContentObserver) args[0]);
                    result = null;
                    break;
                case -18093459:
                    result = new Boolean(instance.super$moveToLast());
                    break;
                case 6538446:
                    instance.super$unregisterContentObserver((ContentObserver) args[0]);
                    result = null;
                    break;
                case 70965150:
                    result = new Long(instance.super$getLong(((Number) args[0]).intValue()));
                    break;
                case 112184513:
                    result = new Boolean(instance.super$isClosed());
                    break;
                case 180648938:
                    result = new Integer(instance.super$getColumnIndex((String) args[0]));
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 218888955:
                    instance.super$deactivate();
                    result = null;
                    break;
                case 247993749:
                    result = new Boolean(instance.super$isFieldUpdated(((Number) args[0]).intValue()));
                    break;
                case 323816587:
                    result = instance.super$getString(((Number) args[0]).intValue());
                    break;
                case 399898610:
                    result = instance.super$getColumnNames();
                    break;
                case 462214559:
                    result = new Integer(instance.super$getType(((Number) args[0]).intValue()));
                    break;
                case 629381499:
                    result = new Boolean(instance.super$onMove(((Number) args[0]).intValue(), ((Number) args[1]).intValue()));
                    break;
                case 854164149:
                    instance.super$setNotificationUri((ContentResolver) args[0], (Uri) args[1]);
                    result = null;
                    break;
                case 939284105:
                    // Two cases reach addRow: this one for the Iterable overload and a later one
                    // for the Object[] overload. The key string therefore tells overloads apart,
                    // not just method names.
                    instance.super$addRow((Iterable) args[0]);
                    result = null;
                    break;
                case 952153737:
                    result = instance.super$getNotificationUri();
                    break;
                case 980955420:
                    result = new Boolean(instance.super$getWantsAllOnMoveCalls());
                    break;
                case 983094395:
                    result = instance.super$getColumnName(((Number) args[0]).intValue());
                    break;
                case 1020919343:
                    result = new Boolean(instance.super$move(((Number) args[0]).intValue()));
                    break;
                case 1033818098:
                    result = new Boolean(instance.super$isBeforeFirst());
                    break;
                case 1082051390:
                    instance.super$fillWindow(((Number) args[0]).intValue(), (CursorWindow) args[1]);
                    result = null;
                    break;
                case 1124873344:
                    result = new Boolean(instance.super$requery());
                    break;
                case 1220681811:
                    result = new Short(instance.super$getShort(((Number) args[0]).intValue()));
                    break;
                case 1310245169:
                    result = new Boolean(instance.super$isFirst());
                    break;
                case 1340942163:
                    result = new Integer(instance.super$getCount());
                    break;
                case 1403628309:
                    result = new Integer(instance.super$hashCode());
                    break;
                case 1573736024:
                    instance.super$checkPosition();
                    result = null;
                    break;
                case 1659368345:
                    result = new Integer(instance.super$getPosition());
                    break;
                case 1668291879:
                    instance.super$registerDataSetObserver((DataSetObserver) args[0]);
                    result = null;
                    break;
                case 1668841905:
                    instance.super$addRow((Object[]) args[0]);
                    result = null;
                    break;
                case 1711670820:
                    // Reaches MatrixCursor's own extras, bypassing the override above that builds
                    // the status bundle.
                    result = instance.super$getExtras();
                    break;
                case 1725662510:
                    instance.super$unregisterDataSetObserver((DataSetObserver) args[0]);
                    result = null;
                    break;
                case 1732768846:
                    result = new Boolean(instance.super$moveToPrevious());
                    break;
                case 1814730534:
                    result = new Boolean(instance.super$equals(args[0]));
                    break;
                case 1900165743:
                    result = new Boolean(instance.super$moveToFirst());
                    break;
                case 1989412067:
                    result = new Double(instance.super$getDouble(((Number) args[0]).intValue()));
                    break;
                case 2025021518:
                    result = instance.super$clone();
                    break;
                case 2041086827:
                    result = new Boolean(instance.super$isLast());
                    break;
                case 2066324772:
                    result = instance.super$getWindow();
                    break;
                case 2106327315:
                    result = new Boolean(instance.super$isAfterLast());
                    break;
                // Any name not covered here fails with InstantReloadException naming the method,
                // its hash and this class.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/dordalor/cloud/provider/SeafileProvider$5"));
            }
            return result;
        } catch (Throwable thrown) {
            // A helper's exception, checked or not, is rethrown unchanged.
            throw rethrow$(thrown);
        }
    }

    /**
     * The generic cast lets checked exceptions pass without a throws clause; the return type
     * exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwarders from here on each call the inherited implementation directly, bypassing any
     * override in this class.
     */
    private String super$toString() {
        return super.toString();
    }

    private boolean super$isNull(int column) {
        return super.isNull(column);
    }

    private int super$getInt(int column) {
        return super.getInt(column);
    }

    private byte[] super$getBlob(int column) {
        return super.getBlob(column);
    }

    /**
     * Declares no checked exception, since the cursor base class's finalize throws none, unlike
     * Object.finalize in the other classes.
     */
    private void super$finalize() {
        super.finalize();
    }

    private void super$copyStringToBuffer(int column, CharArrayBuffer buffer) {
        super.copyStringToBuffer(column, buffer);
    }

    /**
     * Stores extras in the base cursor; the overridden getExtras above does not read them.
     */
    private void super$setExtras(Bundle extras) {
        super.setExtras(extras);
    }

    private boolean super$moveToNext() {
        return super.moveToNext();
    }

    private float super$getFloat(int column) {
        return super.getFloat(column);
    }

    private void super$onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    /**
     * Timed wait only; the long is unboxed in access$super.
     */
    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private boolean super$moveToPosition(int position) {
        return super.moveToPosition(position);
    }

    private int super$getColumnIndexOrThrow(String columnName) {
        return super.getColumnIndexOrThrow(columnName);
    }

    private int super$getColumnCount() {
        return super.getColumnCount();
    }

    private void super$close() {
        super.close();
    }

    private MatrixCursor.RowBuilder super$newRow() {
        return super.newRow();
    }

    private Object super$getUpdatedField(int column) {
        return super.getUpdatedField(column);
    }

    private Bundle super$respond(Bundle extras) {
        return super.respond(extras);
    }

    private void super$registerContentObserver(ContentObserver observer) {
        super.registerContentObserver(observer);
    }

    private boolean super$moveToLast() {
        return super.moveToLast();
    }

    private void super$unregisterContentObserver(ContentObserver observer) {
        super.unregisterContentObserver(observer);
    }

    private long super$getLong(int column) {
        return super.getLong(column);
    }

    private boolean super$isClosed() {
        return super.isClosed();
    }

    private int super$getColumnIndex(String columnName) {
        return super.getColumnIndex(columnName);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$deactivate() {
        super.deactivate();
    }

    private boolean super$isFieldUpdated(int column) {
        return super.isFieldUpdated(column);
    }

    private String super$getString(int column) {
        return super.getString(column);
    }

    private String[] super$getColumnNames() {
        return super.getColumnNames();
    }

    private int super$getType(int column) {
        return super.getType(column);
    }

    private boolean super$onMove(int oldPosition, int newPosition) {
        return super.onMove(oldPosition, newPosition);
    }

    private void super$setNotificationUri(ContentResolver resolver, Uri notifyUri) {
        super.setNotificationUri(resolver, notifyUri);
    }

    /**
     * Iterable overload of addRow; its values fill one new row in column order.
     */
    private void super$addRow(Iterable columnValues) {
        super.addRow(columnValues);
    }

    private Uri super$getNotificationUri() {
        return super.getNotificationUri();
    }

    private boolean super$getWantsAllOnMoveCalls() {
        return super.getWantsAllOnMoveCalls();
    }

    private String super$getColumnName(int column) {
        return super.getColumnName(column);
    }

    private boolean super$move(int offset) {
        return super.move(offset);
    }

    private boolean super$isBeforeFirst() {
        return super.isBeforeFirst();
    }

    /**
     * Copies rows starting at the given position into the CursorWindow through the base
     * implementation.
     */
    private void super$fillWindow(int position, CursorWindow window) {
        super.fillWindow(position, window);
    }

    private boolean super$requery() {
        return super.requery();
    }

    private short super$getShort(int column) {
        return super.getShort(column);
    }

    private boolean super$isFirst() {
        return super.isFirst();
    }

    private int super$getCount() {
        return super.getCount();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    /**
     * The base checkPosition throws when the cursor sits before the first row or after the last
     * one.
     */
    private void super$checkPosition() {
        super.checkPosition();
    }

    private int super$getPosition() {
        return super.getPosition();
    }

    private void super$registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * Array overload of addRow; paired with its own case in access$super, separate from the
     * Iterable one.
     */
    private void super$addRow(Object[] columnValues) {
        super.addRow(columnValues);
    }

    /**
     * Plain base-class extras; the override near the top never consults them.
     */
    private Bundle super$getExtras() {
        return super.getExtras();
    }

    private void super$unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    private boolean super$moveToPrevious() {
        return super.moveToPrevious();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private boolean super$moveToFirst() {
        return super.moveToFirst();
    }

    private double super$getDouble(int column) {
        return super.getDouble(column);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private boolean super$isLast() {
        return super.isLast();
    }

    private CursorWindow super$getWindow() {
        return super.getWindow();
    }

    /**
     * Like every helper here, it exists only so access$super can call the inherited version by
     * name.
     */
    private boolean super$isAfterLast() {
        return super.isAfterLast();
    }
}
