/*
 * Runs a subclass's task from a dialog and reports the outcome. The subclass supplies the title,
 * content, input checks and a fresh Task. startTask hands the task this dialog and executes it,
 * and the task's exception, or null, comes back on the main thread to onTaskFinished. That method
 * either shows the error and re-enables OK, or dismisses the dialog and tells the listener. A
 * shown error survives recreation through the saved state, while a running task is cancelled when
 * the dialog is destroyed.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordalor.cloud.R;

/**
 * A dialog that checks what the user typed, runs its task in the background with a progress
 * indicator, and closes on success or shows the error so that the user can try again.
 */
public abstract class TaskDialog extends DialogFragment {
    private static final String STATE_ERROR = "task_dialog.error";

    /** Hears how the dialog's task ended. */
    public interface TaskDialogListener {
        void onTaskSuccess();

        void onTaskCancelled();
    }

    /** The dialog's work; it runs in the background and reports to the dialog that started it. */
    public abstract static class Task extends AsyncTask<Void, Void, Exception> {
        /**
         * Set by startTask before execute; onPostExecute needs it.
         */
        private TaskDialog dialog;

        protected abstract void runTask() throws Exception;

        @Override
        protected Exception doInBackground(Void... params) {
            try {
                runTask();
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception error) {
            // Runs on the main thread and, by AsyncTask's rules, not at all once the task is
            // cancelled, so a destroyed dialog is never touched.
            this.dialog.onTaskFinished(error);
        }
    }

    Task task;
    /**
     * May be null, as in a dialog rebuilt before the host sets it again; onTaskFinished checks it.
     */
    TaskDialogListener listener;
    /** OK runs the task and keeps the dialog open until it succeeds. */
    boolean useCustomButtons = true;
    Button okButton;
    Button cancelButton;
    private TextView errorText;
    private ProgressBar progressBar;

    protected abstract String getDialogTitle();

    protected abstract View createDialogContentView(LayoutInflater inflater, Bundle savedInstanceState);

    /** A fresh task with what the user typed; called on the main thread. */
    protected abstract Task prepareTask();

    /** Throws with the message to show when the input can't be used. */
    protected void onValidateUserInput() throws Exception {
    }

    protected boolean executeTaskImmediately() {
        return false;
    }

    public void setTaskDialogListener(TaskDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.task_dialog, null);
        ((ViewGroup) view.findViewById(R.id.content)).addView(createDialogContentView(inflater, savedInstanceState));
        this.errorText = view.findViewById(R.id.error);
        this.progressBar = view.findViewById(R.id.progress);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getDialogTitle())
                .setView(view)
                .setPositiveButton(android.R.string.ok, new TaskDialog$1(this))
                .setNegativeButton(android.R.string.cancel, new TaskDialog$2(this))
                .create();
        dialog.setOnShowListener(new TaskDialog$3(this, dialog, savedInstanceState));
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a visible error is saved; saving a hidden one would bring it back shown.
        if (this.errorText.getVisibility() == View.VISIBLE) {
            outState.putString(STATE_ERROR, this.errorText.getText().toString());
        }
    }

    /** A task still running would report to this dialog once it is gone, as when the screen turns. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.task != null) {
            this.task.cancel(true);
        }
    }

    /** Shows again the error that was shown before the dialog was recreated. */
    protected void restoreState(Bundle savedInstanceState) {
        // savedInstanceState must not be null here.
        String error = savedInstanceState.getString(STATE_ERROR);
        if (error != null) {
            showError(error);
        }
    }

    void showError(String error) {
        this.errorText.setText(error);
        this.errorText.setVisibility(View.VISIBLE);
    }

    void startTask() {
        // Clears the last error and blocks OK, since an AsyncTask runs only once and a second
        // execute would throw.
        this.errorText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        if (this.okButton != null) {
            this.okButton.setEnabled(false);
        }
        // The dialog is attached before execute so the result always has somewhere to go.
        this.task.dialog = this;
        this.task.execute();
    }

    private void onTaskFinished(Exception error) {
        this.progressBar.setVisibility(View.GONE);
        if (this.okButton != null) {
            this.okButton.setEnabled(true);
        }
        if (error != null) {
            // The dialog stays open with OK enabled so the user can correct the input; a retry
            // needs a fresh task.
            showError(error.getMessage());
            return;
        }
        // Allows state loss because the task may finish after the activity has saved its state,
        // when a plain dismiss would throw.
        dismissAllowingStateLoss();
        if (this.listener != null) {
            this.listener.onTaskSuccess();
        }
    }
}
