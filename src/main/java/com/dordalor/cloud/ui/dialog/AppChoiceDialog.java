/*
 * Shows the given apps in a list and reports the one tapped. The apps travel in the fragment's
 * arguments, so a dialog rebuilt after recreation lists the same apps. The adapter and the click
 * handler both read them through getApps, so a position indexes the same list in both. The
 * listener is not kept across recreation and must be set again.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apps, each with its label and icon, and hands the one that the user picks to its listener.
 */
public class AppChoiceDialog extends DialogFragment {
    private static final String ARG_APPS = "apps";

    public interface OnAppSelectedListener {
        void onAppSelected(ResolveInfo app);
    }

    /** One row an app: its label with its icon beside it. */
    static class AppsAdapter extends ArrayAdapter<ResolveInfo> {
        private final PackageManager packageManager;

        AppsAdapter(Context context, List<ResolveInfo> apps) {
            super(context, android.R.layout.simple_list_item_1, apps);
            this.packageManager = context.getPackageManager();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row from simple_list_item_1 is a single TextView, reused when convertView is
            // given, so only its text and left icon are set here.
            TextView row = (TextView) super.getView(position, convertView, parent);
            ResolveInfo app = getItem(position);
            // Label and icon are loaded from the package manager each time a row is bound.
            row.setText(app.loadLabel(this.packageManager));
            row.setCompoundDrawablesWithIntrinsicBounds(app.loadIcon(this.packageManager), null, null, null);
            return row;
        }
    }

    private OnAppSelectedListener listener;

    public static AppChoiceDialog newInstance(ArrayList<ResolveInfo> apps) {
        AppChoiceDialog dialog = new AppChoiceDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_APPS, apps);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnAppSelectedListener(OnAppSelectedListener listener) {
        this.listener = listener;
    }

    private List<ResolveInfo> getApps() {
        // Read from the arguments on each call rather than kept in a field.
        return getArguments().<ResolveInfo>getParcelableArrayList(ARG_APPS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new AppsAdapter(getActivity(), getApps()));
        list.setOnItemClickListener(new AppChoiceDialogItemClickListener(this));
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.open_with).setView(list).create();
    }

    private void onItemClicked(int position) {
        // With no listener, as in a dialog rebuilt before one is set, the tap only closes the
        // dialog.
        if (this.listener != null) {
            this.listener.onAppSelected(getApps().get(position));
        }
        dismiss();
    }

    /**
     * Calls the private onItemClicked on the given dialog for code outside this class.
     */
    static void access$onItemClicked(AppChoiceDialog dialog, int position) {
        dialog.onItemClicked(position);
    }
}
