package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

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
            // Buttons exist only once shown; -1 and -2 are positive and negative.
            this.taskDialog.okButton = this.dialog.getButton(-1);
            // Unit 0 is pixels, matching getDimension's pixel result.
            this.taskDialog.okButton.setTextSize(0, this.taskDialog.getResources().getDimension(2131361803));
            this.taskDialog.cancelButton = this.dialog.getButton(-2);
            this.taskDialog.cancelButton.setTextSize(0, this.taskDialog.getResources().getDimension(2131361803));
            // Replacing the OK listener keeps the dialog open when validation fails.
            this.taskDialog.okButton.setOnClickListener(new TaskDialog$3$1(this));
        }
        // Restored only after recreation, after buttons are wired.
        if (this.savedInstanceState != null) {
            this.dialog.onRestoreInstanceState(this.savedInstanceState);
            this.taskDialog.restoreState(this.savedInstanceState);
        }
        // Some dialogs start work without waiting for OK.
        if (this.taskDialog.executeTaskImmediately()) {
            this.taskDialog.task = this.taskDialog.prepareTask();
            this.taskDialog.startTask();
        }
    }
}
