/*
 * Opens the sign-in activity with the SDK started against a local server and uses its forms as a
 * player would. setUp taps the welcome dialog's button, so every test begins at the login form.
 * fill types into the login form inside onActivity, submit also clicks the sign-in button, and
 * both return the form's root view so tests can read its inline error views afterwards. Tests
 * check which inline error shows and its text from the app's string resources. They also check
 * whether a dialog came up, and for an empty id that no login request reached the server.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment;
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StandInServer;

/** The sign-in screen as a player uses it: the welcome dialog, then the login form. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {
    private StandInServer server;
    private Application app;
    private ActivityScenario<SdkAuthActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        TestHost.startSdk(app, server);
        screen = ActivityScenario.launch(SdkAuthActivity.class);
        // Idling lets the welcome dialog fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment found by the welcome tag must be a DialogFragment with a view; clicking its
        // button moves on to the login form.
        screen.onActivity(activity -> ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WelcomeDialogFragment.Companion.getTAG())).requireView().findViewById(R.id.button).performClick());
        // Runs the transaction that shows the login dialog fragment, so fill can find it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The activity is closed before the server stops.
        screen.close();
        server.stop();
    }

    /** Types the id and the password into the login form; returns the form. */
    private View fill(String id, String password) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] form = new View[1];
        screen.onActivity(activity -> {
            // The form is looked up and filled on the activity's thread, inside onActivity.
            form[0] = activity.getSupportFragmentManager().findFragmentByTag(LoginDialogFragment.Companion.getTAG()).requireView();
            ((EditText) form[0].findViewById(R.id.login_email)).setText(id);
            ((EditText) form[0].findViewById(R.id.login_password)).setText(password);
        });
        return form[0];
    }

    /** Types the id and the password into the login form and taps sign in; returns the form. */
    private View submit(String id, String password) {
        View form = fill(id, password);
        // The click also runs inside onActivity, after the fields were set.
        screen.onActivity(activity -> form.findViewById(R.id.login_action_btn).performClick());
        return form;
    }

    @Test
    public void aWrongPasswordAndAnUnknownEmailShowTheirOwnMessages() throws Exception {
        // A known account with a wrong password.
        View form = submit("player@example.com", "wrong-password");
        TextView passwordError = form.findViewById(R.id.password_inline_error);
        // The message depends on the server's answer, so the test waits for it instead of idling
        // once.
        TestHost.idleUntil(() -> passwordError.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(app.getString(R.string.error_incorrect_password_inline), passwordError.getText().toString());
        // The wrong password also raises an alert whose positive button offers a password reset.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_cta_reset_password),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The second attempt reuses the same form, whose email error view is checked next.
        submit("nobody@example.com", "password1");
        TextView emailError = form.findViewById(R.id.email_inline_error);
        TestHost.idleUntil(() -> emailError.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(app.getString(R.string.error_account_not_found_email_inline), emailError.getText().toString());
        // no dialog for an unknown email, the generic one included
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aShortPasswordSentFromTheKeyboardShowsItsInlineMessage() {
        View form = fill("player@example.com", "ab");
        // Sending IME_ACTION_DONE from the password field submits like the button; the
        // two-character password is too short.
        screen.onActivity(activity -> ((EditText) form.findViewById(R.id.login_password)).onEditorAction(EditorInfo.IME_ACTION_DONE));
        // A single idle is enough, because this message is shown without waiting for a server
        // answer.
        shadowOf(Looper.getMainLooper()).idle();

        TextView passwordError = form.findViewById(R.id.password_inline_error);
        assertEquals(View.VISIBLE, passwordError.getVisibility());
        assertEquals(app.getString(R.string.label_password_inline_error), passwordError.getText().toString());
    }

    @Test
    public void anEmptyIdShowsItsInlineMessage() {
        View form = submit("", "password1");
        shadowOf(Looper.getMainLooper()).idle();

        TextView emailError = form.findViewById(R.id.email_inline_error);
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(app.getString(R.string.invalid_email), emailError.getText().toString());
        // The empty id is refused on the device: the server's request log has no NgpLogin.
        assertTrue(server.state().requests().stream().noneMatch(r -> r.operationName().equals("NgpLogin")));
    }
}
