/*
 * Collects server, email and password, checks that none is empty, and builds a SignInTask for
 * TaskDialog to run in the background. The task signs in through DataManager and saves the
 * returned account with AccountManager. On failure, the exception comes back to the dialog as the
 * error to show.
 */
package com.dordalor.cloud.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.account.AccountManager;
import com.dordalor.cloud.data.DataManager;

/**
 * Signs in to a server with an email and password and keeps the account, which the documents
 * provider then lists as a root.
 */
public class SignInDialog extends TaskDialog {
    private EditText serverText;
    private EditText emailText;
    private EditText passwordText;

    /** Signs in and, unless cancelled meanwhile, saves the account with its token. */
    static class SignInTask extends Task {
        /**
         * The application context, so that the task, which may outlive the dialog, does not keep
         * its activity.
         */
        private final Context context;
        private final String server;
        private final String email;
        private final String password;

        SignInTask(Context context, String server, String email, String password) {
            this.context = context;
            this.server = server;
            this.email = email;
            this.password = password;
        }

        @Override
        protected void runTask() throws Exception {
            // Runs on the background thread; any exception thrown here becomes the error the
            // dialog shows.
            Account account = DataManager.signIn(this.server, this.email, this.password);
            // The task is cancelled when the dialog is destroyed; a cancel that comes after this
            // check still keeps the account.
            if (!isCancelled()) {
                new AccountManager(this.context).saveAccount(account);
            }
        }
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.sign_in);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent because TaskDialog adds it to its own content container.
        View view = inflater.inflate(R.layout.sign_in_dialog, null);
        this.serverText = view.findViewById(R.id.server);
        this.emailText = view.findViewById(R.id.email);
        this.passwordText = view.findViewById(R.id.password);
        return view;
    }

    @Override
    protected void onValidateUserInput() throws Exception {
        // Checked in order, so only the first empty field is reported.
        if (text(this.serverText).isEmpty()) {
            throw new Exception(getString(R.string.server_empty));
        }
        if (text(this.emailText).isEmpty()) {
            throw new Exception(getString(R.string.email_empty));
        }
        if (text(this.passwordText).isEmpty()) {
            throw new Exception(getString(R.string.password_empty));
        }
    }

    @Override
    protected Task prepareTask() {
        // Server and email are trimmed, but the password is sent as typed: " ab " passes
        // validation as "ab" yet is sent with its spaces, while a password of only spaces is
        // rejected as empty.
        return new SignInTask(getActivity().getApplicationContext(), text(this.serverText), text(this.emailText),
                this.passwordText.getText().toString());
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
