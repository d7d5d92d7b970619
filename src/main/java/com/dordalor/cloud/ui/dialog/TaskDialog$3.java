/*
 * Runs when the TaskDialog's AlertDialog is shown. With custom buttons enabled, it sizes the OK
 * and cancel buttons and gives OK a handler that validates input before starting the task. It then
 * restores saved dialog and task state when a bundle was given. Last, it starts the task at once
 * if executeTaskImmediately returns true.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import com.dordalor.cloud.R;

public class TaskDialog$3 implements DialogInterface.OnShowListener {

    final TaskDialog taskDialog;
    final AlertDialog dialog;
    final Bundle savedInstanceState;

    public TaskDialog$3(TaskDialog taskDialog, AlertDialog alertDialog, Bundle bundle) {
        this.taskDialog = taskDialog;
        this.dialog = alertDialog;
        this.savedInstanceState = bundle;
    }

    public void onShow(DialogInterface d) {
        if (this.taskDialog.useCustomButtons) {
            // Buttons exist only once shown.
            this.taskDialog.okButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Pixels, as getDimension gives them.
            this.taskDialog.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.taskDialog.getResources().getDimension(R.dimen.dialog_button_text_size));
            // The cancel button gets no new click listener, so it keeps its default handler.
            this.taskDialog.cancelButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            this.taskDialog.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.taskDialog.getResources().getDimension(R.dimen.dialog_button_text_size));
            // This replaces the default handler, so an OK click no longer dismisses the dialog by
            // itself.
            this.taskDialog.okButton.setOnClickListener(new TaskDialog$3$1(this));
        }
        if (this.savedInstanceState != null) {
            this.dialog.onRestoreInstanceState(this.savedInstanceState);
            this.taskDialog.restoreState(this.savedInstanceState);
        }
        if (this.taskDialog.executeTaskImmediately()) {
            this.taskDialog.task = this.taskDialog.prepareTask();
            this.taskDialog.startTask();
        }
    }
}
