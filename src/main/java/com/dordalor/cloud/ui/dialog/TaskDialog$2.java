/*
 * Handles a click by cancelling the TaskDialog's AsyncTask unless it is null or finished, then
 * calling onTaskCancelled on the dialog's listener if one is set.
 */
package com.dordalor.cloud.ui.dialog;

import android.content.DialogInterface;
import android.os.AsyncTask;

public class TaskDialog$2 implements DialogInterface.OnClickListener {

    final TaskDialog taskDialog;

    public TaskDialog$2(TaskDialog taskDialog) {
        this.taskDialog = taskDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (!(this.taskDialog.task == null || this.taskDialog.task.getStatus() == AsyncTask.Status.FINISHED)) {
            // Passing true lets cancel interrupt the worker thread if it is running.
            this.taskDialog.task.cancel(true);
        }
        if (this.taskDialog.listener != null) {
            this.taskDialog.listener.onTaskCancelled();
        }
    }
}
