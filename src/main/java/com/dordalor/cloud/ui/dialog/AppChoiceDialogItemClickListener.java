/*
 * Handles item clicks in an app-choice list by passing the clicked position to the AppChoiceDialog
 * it was built with. Each method first reads the static $change hook. When a hot-swapped
 * implementation is installed there, the call is forwarded to it. Otherwise the method runs its
 * own body. The access$super and super$ helpers let replacement code reach Object's own methods on
 * this instance.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class AppChoiceDialogItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * When non-null, the constructor and onItemClick hand their work to this hook instead of
     * running only their own bodies.
     */
    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0L;
    public final AppChoiceDialog dialog;

    public AppChoiceDialogItemClickListener(AppChoiceDialog dialog) {
        IncrementalChange incrementalChange = $change;
        // Assigned before the hook check, so the dialog reference is set whether or not a
        // replacement constructor runs.
        this.dialog = dialog;
        if (incrementalChange != null) {
            // The first element of the returned array becomes the argument array for the body
            // call.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/cloud/ui/dialog/AppChoiceDialog$1;Lcom/dordalor/cloud/ui/dialog/AppChoiceDialog;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, dialog, new Object[0] });
            Object[] bodyArgs = (Object[]) initArgs[0];
            // Slot 0 is overwritten with this instance so the replacement constructor body acts on
            // the real listener.
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/cloud/ui/dialog/AppChoiceDialog$1;Lcom/dordalor/cloud/ui/dialog/AppChoiceDialog;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The int and long arguments are boxed because dispatch takes an Object array; the
            // return skips the local body.
            incrementalChange._access$dispatch("onItemClick.(Landroid/widget/AdapterView;Landroid/view/View;IJ)V", new Object[] { this, parent, view, Integer.valueOf(position), Long.valueOf(id) });
            return;
        }

        // Only the position is forwarded; parent, view and id are not used.
        AppChoiceDialog.access$onItemClicked(this.dialog, position);
    }

    // Lets hot-swapped code reach the superclass methods, selected by the hash of their name.
    public static Object access$super(AppChoiceDialogItemClickListener listener, String name, Object... args)
    {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = listener.super$toString();
                    break;
                case -1554832987:
                    listener.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    listener.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = listener.super$getClass();
                    break;
                case 1403628309:
                    result = Integer.valueOf(listener.super$hashCode());
                    break;
                case 1814730534:
                    result = Boolean.valueOf(listener.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = listener.super$clone();
                    break;
                default:
                    // An unmatched name, or a hash collision with an unlisted name, ends here; the
                    // exception is caught below and rethrown unchanged.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/dordalor/cloud/ui/dialog/AppChoiceDialog$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow$ never returns normally; writing throw lets the compiler accept that the
            // method ends here.
            throw rethrow$(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // Because T is erased, this cast is unchecked, so checked exceptions such as
        // InterruptedException from wait escape without being declared.
        throw (T) thrown;
    }

    /**
     * Each super$ method is a private wrapper that calls Object's version, bypassing any override,
     * for access$super to use.
     */
    private String super$toString()
    {
        return super.toString();
    }

    private void super$finalize() throws Throwable
    {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException
    {
        super.wait(timeout);
    }

    private Class super$getClass()
    {
        return super.getClass();
    }

    private int super$hashCode()
    {
        return super.hashCode();
    }

    private boolean super$equals(Object other)
    {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
