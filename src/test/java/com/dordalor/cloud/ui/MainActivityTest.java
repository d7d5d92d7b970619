/*
 * Exercises MainActivity with Robolectric against a TestServer started once for the class. The
 * tests cover the sign-in dialog with its errors, cancellation and survival across recreation.
 * They also cover opening a document chosen in the system picker in an app picked from a chooser
 * dialog. The main looper is paused, so results that background tasks post reach the UI only when
 * a test idles it. idleUntil idles it in a loop, while the rotation test holds it still. After
 * each recreation, dialogs are found again through their fragment tags, because recreation brings
 * new fragment instances and dialogs.
 */
package com.dordalor.cloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.account.AccountManager;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.provider.DocumentIdParser;
import com.dordalor.cloud.provider.SeafileProvider;
import com.dordalor.cloud.ui.dialog.TaskDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static TestServer server;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    @Before
    public void startActivity() {
        // setup() takes the activity through create, start, resume and becoming visible.
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
    }

    /** As a rotation does: the launcher is saved, destroyed and created again with its dialogs. */
    private void recreate() {
        // Recreation saves the state, destroys the activity and builds a new one, so any view or
        // dialog held from before must be looked up again.
        this.activity = this.controller.recreate().get();
        // Idling here lets the restored fragments show their dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round idles and then sleeps 25 ms, for up to about 10 seconds, so results posted
        // from other threads get delivered. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private AlertDialog openSignIn(String serverUrl, String email, String password) {
        this.activity.findViewById(R.id.sign_in).performClick();
        // The idle lets the sign-in fragment be added and its dialog created before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fields are only filled, not submitted; callers press the buttons themselves.
        AlertDialog dialog = (AlertDialog) signInFragment().getDialog();
        ((EditText) dialog.findViewById(R.id.server)).setText(serverUrl);
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        return dialog;
    }

    private DialogFragment signInFragment() {
        return (DialogFragment) this.activity.getFragmentManager().findFragmentByTag("sign_in");
    }

    private ListView accountList() {
        return this.activity.findViewById(R.id.accounts);
    }

    @Test
    public void signingInAddsTheAccountToTheListAfterAWrongPasswordIsShown() throws Exception {
        signInAfterAWrongPassword(false);
    }

    @Test
    public void aSignInRecreatedWithItsErrorStillAddsTheAccountToTheList() throws Exception {
        signInAfterAWrongPassword(true);
    }

    /**
     * The recreate flag chooses whether the activity is rebuilt between the refused attempt and
     * the retry. When it is, the test checks that the error outlives the rebuild and that the
     * retry still signs in.
     */
    private void signInAfterAWrongPassword(boolean recreate) throws Exception {
        AlertDialog wrong = openSignIn(server.url, TestServer.EMAIL, "wrong");
        wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> wrong.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        if (recreate) {
            recreate();
        }
        // The dialog is fetched again through the fragment, because recreation may have replaced
        // it.
        AlertDialog dialog = (AlertDialog) signInFragment().getDialog();
        TextView error = dialog.findViewById(R.id.error);
        // The dialog shows the server's refusal message exactly as received.
        assertEquals("Unable to login with provided credentials.", error.getText().toString());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.password)).setText(TestServer.PASSWORD);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list fills once the task's success has been delivered on the main looper.
        idleUntil(() -> accountList().getCount() == 1);
        assertFalse(dialog.isShowing());
        Account account = (Account) accountList().getItemAtPosition(0);
        assertEquals(TestServer.EMAIL, account.email);
        // The listed account carries the same token that AccountManager stored.
        assertEquals(account.token, new AccountManager(this.activity).getAccountList().get(0).token);
    }

    @Test
    public void turningTheScreenWhileASignInRunsKeepsTheLauncherAndItsDialog() throws Exception {
        AlertDialog dialog = openSignIn(server.url, TestServer.EMAIL, TestServer.PASSWORD);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Not idleUntil: the main looper stays paused, so the task's result arrives only after the
        // turn, when the dialog that started it is gone.
        AccountManager accounts = new AccountManager(this.activity);
        // This polls the stored accounts without idling, for up to about 10 seconds. The account
        // gets saved even though the main looper is paused, so this only waits for the task to
        // finish.
        for (int i = 0; i < 400 && accounts.getAccountList().isEmpty(); i++) {
            Thread.sleep(25);
        }
        // recreate() idles the looper, so the result posted for the old dialog is delivered only
        // after the turn.
        recreate();
        // The new activity's list shows the saved account, and the sign-in dialog is shown again.
        assertEquals(1, accountList().getCount());
        assertTrue(signInFragment().getDialog().isShowing());
    }

    @Test
    public void anEmptyFieldShowsItsMessageAndStartsNoTask() {
        AlertDialog dialog = openSignIn(server.url, "", TestServer.PASSWORD);
        // There is no idle here: the empty email is caught when the button is pressed, before any
        // task could start.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView error = dialog.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(this.activity.getString(R.string.email_empty), error.getText().toString());
        assertTrue(dialog.isShowing());
        // The progress bar staying hidden shows that no task was started.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void cancelStopsTheTaskAndTellsTheListener() {
        AlertDialog dialog = openSignIn(server.url, TestServer.EMAIL, TestServer.PASSWORD);
        boolean[] cancelled = {false};
        ((TaskDialog) signInFragment()).setTaskDialogListener(new TaskDialog.TaskDialogListener() {
            @Override
            public void onTaskSuccess() {
            }

            @Override
            public void onTaskCancelled() {
                cancelled[0] = true;
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cancel is pressed before the looper runs, so the sign-in cannot have delivered a result
        // first.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
        // No account reaches the list after a cancelled sign-in.
        assertEquals(0, accountList().getCount());
    }

    @Test
    public void aPickedDocumentOpensInTheChosenApp() throws Exception {
        openAPickedDocument(false);
    }

    @Test
    public void aPickedDocumentOpensInTheAppChosenAfterTheLauncherIsRecreated() throws Exception {
        openAPickedDocument(true);
    }

    private void openAPickedDocument(boolean recreate) throws Exception {
        // The test signs in and fetches the libraries and the Docs root directly, so notes.txt is
        // already cached when the picked document is opened.
        Account account = DataManager.signIn(server.url, TestServer.EMAIL, TestServer.PASSWORD);
        new AccountManager(this.activity).saveAccount(account);
        DataManager dm = new DataManager(this.activity, account);
        String docs = dm.getReposFromServer().get(0).id;
        dm.getDirentsFromServer(docs, "/");
        // A viewer activity is registered with the package manager for ACTION_VIEW of text/plain,
        // so the chooser has exactly one entry.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("text/plain");
        shadowOf(this.activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(this.activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        this.activity.findViewById(R.id.open_file).performClick();
        // The open_file button must start the system picker for a result.
        Intent picker = shadowOf(this.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri document = DocumentsContract.buildDocumentUri(SeafileProvider.AUTHORITY,
                DocumentIdParser.buildId(account, docs, "/notes.txt"));
        // The picker's result is handed back as if the user had picked notes.txt.
        shadowOf(this.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
        if (recreate) {
            recreate();
        }

        // The chooser is looked up by its "app_choice" tag, which also works after a recreation.
        DialogFragment choice = (DialogFragment) this.activity.getFragmentManager().findFragmentByTag("app_choice");
        ListView apps = findList(choice.getDialog().getWindow().getDecorView());
        assertEquals(1, apps.getCount());
        // Picking the only entry starts the viewer with the document, its type and a read grant,
        // and dismisses the chooser.
        apps.performItemClick(null, 0, 0);
        Intent started = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(viewer, started.getComponent());
        assertEquals(document, started.getData());
        assertEquals("text/plain", started.getType());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNull(choice.getDialog());
    }

    /**
     * This searches the view tree depth-first for the first ListView and returns null when there
     * is none. The search is needed because the chooser's list is reached through the dialog's
     * window rather than by an id.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
