/*
 * Dialog click listener whose handler ignores the click; it stores its TaskDialog but never reads
 * it.
 */
package com.dordalor.cloud.ui.dialog;

import android.content.DialogInterface;

public class TaskDialog$1 implements DialogInterface.OnClickListener {

    final TaskDialog taskDialog;

    public TaskDialog$1(TaskDialog taskDialog) {
        this.taskDialog = taskDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
