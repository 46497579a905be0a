/*
 * Tests single sign-on through a second app's shared store, installed with
 * TestHost.installOtherApp. Its entries ngpssostore and logoutstore are JSON objects with a writer
 * field set to SharedStoreProvider.PACKAGE. setUp adds an account, installs that app, points the
 * app at the server, starts the SDK and keeps its getNetflixSdk() result cast to Request. Tests
 * write a token or a sign-out time into the store, then either call sdk.ParseError or start the
 * SDK again. Finally they wait for a started activity, for the user agent to be signed out, or for
 * a Logout debug event.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.nfgsdk.internal.Request;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import otherapp.SharedStoreProvider;
import stubserver.StandInServer;
import stubserver.State;

/** Single sign-on with the other game apps of the account, and their shared sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StandInServer server;
    private Application app;
    private SharedStoreProvider otherApp;
    private Request sdk;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // An account with one profile, used by every test.
        server.state().addAccount("ann@example.com", "secret1", new State.Profile("Ann"));
        app = ApplicationProvider.getApplicationContext();
        otherApp = TestHost.installOtherApp(app);
        TestHost.pointAt(app, server);
        sdk = startSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Request startSdk() throws Exception {
        // The Request cast gives the tests access to ParseError.
        return (Request) TestHost.startSdk(app, server).getNetflixSdk();
    }

    /** The SSO token the other app's store holds, null when none. */
    private String ssoToken() {
        String store = otherApp.read("ngpssostore");
        try {
            // optString with a null fallback returns null when the key is absent; a JSONException
            // becomes an AssertionError, so the test fails with its cause.
            return store == null ? null : new JSONObject(store).optString("ssoToken", null);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTokenAnotherAppWroteSignsTheUserIn() throws Exception {
        // The server issues a token for the account, and the test writes it as the other app
        // would.
        String token = server.state().issueSsoToken(server.state().account("ann@example.com"));
        otherApp.write("ngpssostore", new JSONObject().put("ssoToken", token)
                .put("writer", SharedStoreProvider.PACKAGE).toString());
        // The callback is ignored; the outcome is read from the started activity and the user
        // agent.
        sdk.ParseError((statusCode, logReason) -> { });
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);

        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(SdkAuthActivity.class.getName(), gate.getComponent().getClassName());
        // The auth screen is started with reason ssoTokenSignIn, and the current profile becomes
        // the account owner's.
        assertEquals(ProfileGateReason.ssoTokenSignIn.name(), gate.getStringExtra("reason"));
        assertEquals(server.state().account("ann@example.com").owner().guid, TestHost.userAgent().getCurrentProfileGuid());
    }

    @Test
    public void signInWritesATokenAndSignOutClearsIt() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // Signing in writes a token to the shared store; the test waits until it is there.
        TestHost.idleUntil(() -> ssoToken() != null, 20_000);
        TestHost.userAgent().logoutUser(null);
        TestHost.idleUntil(() -> TestHost.debugEvent("Logout") != null, 20_000);

        // Signing out here removes the token and logs the reason UserInitiated.
        assertNull(ssoToken());
        assertEquals(UserAgent.LogoutReason.UserInitiated.AuthFailureError(), TestHost.debugEvent("Logout").getString("reason"));
    }

    @Test
    public void aSignOutInAnotherAppAfterTheSignInSignsTheUserOutAtTheStart() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // The sign-out time is 1 ms in the future, so it is later than the sign-in just made.
        otherApp.write("logoutstore", new JSONObject().put("sharedSignOutTime", System.currentTimeMillis() + 1)
                .put("writer", SharedStoreProvider.PACKAGE).toString());
        // A fresh start reads the logout store and signs the user out with reason SharedLogout.
        startSdk();
        TestHost.idleUntil(() -> !TestHost.userAgent().isUserLoggedIn(), 20_000);

        assertEquals(UserAgent.LogoutReason.SharedLogout.AuthFailureError(), TestHost.debugEvent("Logout").getString("reason"));
    }

    @Test
    public void anOnlineAuthCheckAfterASignOutInAnotherAppSendsTheUserToSignIn() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        otherApp.write("logoutstore", new JSONObject().put("sharedSignOutTime", System.currentTimeMillis() + 1)
                .put("writer", SharedStoreProvider.PACKAGE).toString());
        sdk.ParseError((statusCode, logReason) -> { });
        // The auth screen is started and the user ends up signed out.
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);
        TestHost.idleUntil(() -> !TestHost.userAgent().isUserLoggedIn(), 20_000);

        assertEquals(SdkAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The shared sign-out is decided on the device: no NgpCheckAccess request reaches the
        // server.
        assertTrue(server.state().requests().stream().noneMatch(r -> r.operationName().equals("NgpCheckAccess")));
    }
}
