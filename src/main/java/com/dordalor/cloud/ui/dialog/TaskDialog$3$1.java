/*
 * Handles an OK click by validating input first; any exception stops here with its message passed
 * to showError, otherwise prepareTask builds a new task and startTask runs it.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.View;

public class TaskDialog$3$1 implements View.OnClickListener {

    final TaskDialog$3 showListener;

    public TaskDialog$3$1(TaskDialog$3 showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        try {
            this.showListener.taskDialog.onValidateUserInput();
        } catch (Exception e) {
            this.showListener.taskDialog.showError(e.getMessage());
            return;
        }
        // Stored on the dialog, where the cancel handler reads it.
        this.showListener.taskDialog.task = this.showListener.taskDialog.prepareTask();
        this.showListener.taskDialog.startTask();
    }
}
