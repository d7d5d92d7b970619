/*
 * Lists the saved accounts, starts sign-in, and opens a picked document with an app the user
 * chooses. A pick returns to onActivityResult, which builds a view intent, asks the package
 * manager which activities can handle it, and shows them in the app_choice dialog. The selected
 * app then receives a copy of that intent. After recreation, onCreate restores the pending intent
 * and both dialogs' listeners. A sign-in that ends either way refreshes the account list.
 */
package com.dordalor.cloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.account.AccountManager;
import com.dordalor.cloud.ui.dialog.AppChoiceDialog;
import com.dordalor.cloud.ui.dialog.SignInDialog;
import com.dordalor.cloud.ui.dialog.TaskDialog;

import java.util.ArrayList;

/**
 * The app's start: the signed-in accounts, signing in, and opening a file from the file picker
 * with an app that the user chooses.
 */
public class MainActivity extends Activity implements TaskDialog.TaskDialogListener, AppChoiceDialog.OnAppSelectedListener {
    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    static final int REQUEST_OPEN_DOCUMENT = 1;
    private static final String STATE_VIEW_INTENT = "view_intent";

    private ArrayAdapter<Account> accountsAdapter;
    /** The view intent of the document picked last, waiting for the app to be chosen. */
    private Intent viewIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts empty; each row shows an account through its toString, as ArrayAdapter does for
        // plain text rows.
        this.accountsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<Account>());
        ((ListView) findViewById(R.id.accounts)).setAdapter(this.accountsAdapter);
        refreshAccounts();
        // Dialogs that the fragment manager brought back lost their listener with the old launcher.
        if (savedInstanceState != null) {
            // Restored so that an app chosen in a restored app_choice dialog still has the picked
            // document's intent to start.
            this.viewIntent = savedInstanceState.getParcelable(STATE_VIEW_INTENT);
            TaskDialog signIn = (TaskDialog) getFragmentManager().findFragmentByTag("sign_in");
            if (signIn != null) {
                signIn.setTaskDialogListener(this);
            }
            AppChoiceDialog appChoice = (AppChoiceDialog) getFragmentManager().findFragmentByTag("app_choice");
            if (appChoice != null) {
                appChoice.setOnAppSelectedListener(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_VIEW_INTENT, this.viewIntent);
    }

    private void refreshAccounts() {
        // Clears first so that a refresh replaces the list instead of adding the same accounts
        // again.
        this.accountsAdapter.clear();
        this.accountsAdapter.addAll(new AccountManager(this).getAccountList());
    }

    public void onSignInClicked(View view) {
        SignInDialog dialog = new SignInDialog();
        dialog.setTaskDialogListener(this);
        dialog.show(getFragmentManager(), "sign_in");
    }

    public void onOpenFileClicked(View view) {
        // Any MIME type, but only documents the picker can open as a stream.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request leaves the earlier viewIntent as it was.
        if (requestCode != REQUEST_OPEN_DOCUMENT || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The type comes from the content resolver, and the read grant lets the chosen app read
        // the picked URI.
        this.viewIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, getContentResolver().getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppChoiceDialog dialog = AppChoiceDialog.newInstance(
                new ArrayList<>(getPackageManager().queryIntentActivities(this.viewIntent, 0)));
        dialog.setOnAppSelectedListener(this);
        dialog.show(getFragmentManager(), "app_choice");
    }

    @Override
    public void onAppSelected(ResolveInfo app) {
        // A copy made explicit, so only the chosen activity receives the document, with the same
        // data, type and read grant.
        startActivity(new Intent(this.viewIntent).setClassName(app.activityInfo.packageName, app.activityInfo.name));
    }

    @Override
    public void onTaskSuccess() {
        refreshAccounts();
    }

    /** A sign-in cancelled late may have kept its account already. */
    @Override
    public void onTaskCancelled() {
        refreshAccounts();
    }
}
