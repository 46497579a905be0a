/*
 * Drives the SDK's user-auth check against a local test server, started fresh for each test with
 * one account. Each result the game would be told is recorded in results as "STATUS reason" text.
 * Offline cases clear the shadowed active network, so the check must rely on what the device kept
 * from an earlier sign-in. Online cases either expect a result, or expect a screen to start and
 * results to stay empty. Some tests reach private fields by reflection, including the listener the
 * session agent holds. That listener lets a test feed a server answer in by hand while a 60-second
 * delay holds back the check's own request.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.errors.SdkErrorActivity;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.mediaclient.util.init;
import com.netflix.nfgsdk.internal.NetworkError;
import com.netflix.nfgsdk.internal.Request;
import com.netflix.nfgsdk.internal.g.GameAccessListener;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;
import stubserver.State;

/** The game's user-auth check: online with the server, offline from what the device keeps. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthTest {
    /**
     * Copy-on-write, so the test can read it while the check's callback adds to it; an entry looks
     * like "OK OfflineAlreadyLoggedIn".
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;
    /**
     * The implementation behind the SDK's public interface; the cast is needed to reach the
     * auth-check entry point ParseError.
     */
    private Request sdk;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so delays and unavailable operations set by one test never reach
        // the next.
        server = new StandInServer().start();
        server.state().addAccount("ann@example.com", "secret1", new State.Profile("Ann"));
        app = ApplicationProvider.getApplicationContext();
        // startSdk resets the process-wide singletons and returns only once the user agent is
        // initialized, so each test starts from a fresh SDK.
        sdk = (Request) TestHost.startSdk(app, server).getNetflixSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void checkUserAuth() {
        // Starts one check; the listener only records what the game would be told, so a test that
        // expects a screen checks that results stayed empty.
        sdk.ParseError(new NetworkError.NetworkError_2() {
            @Override
            public void onCheckUserAuth(StatusCode statusCode, String logReason) {
                results.add(statusCode + " " + logReason);
            }
        });
    }

    private void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the SDK treats the device as offline, and the check answers from
        // stored state instead of asking the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The check started screen, instead of telling the game a result. */
    private void assertScreenInsteadOfAResult(Class<?> screen) throws InterruptedException {
        // Peek leaves the intent in place, so startedActivity can still take it afterwards.
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);
        assertEquals(screen.getName(), startedActivity());
        assertTrue(results.isEmpty());
    }

    private String startedActivity() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity consumes the intent; null means no activity was started, which
        // the unreachable-server test asserts.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void offlineASignedInUserIsLetIn() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        goOffline();
        checkUserAuth();
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);

        assertEquals(List.of("OK OfflineAlreadyLoggedIn"), results);
    }

    @Test
    public void offlineAnExpiredOfflineTokenShowsTheErrorScreen() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // The expiry that a stored token carries (read through a hidden lookup): an hour ago.
        Object session = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository()
                .agentOf(com.netflix.nfgsdk.internal.g.ParseError.class);
        // getDeclaredField finds the field whatever its access, but only on that exact class.
        Field tokenField = session.getClass().getDeclaredField("offlineToken");
        tokenField.setAccessible(true);
        Object token = tokenField.get(session);
        // getField finds public fields only, so the lookup fails unless expiryTimeMs is public on
        // the token's class.
        Field expiry = token.getClass().getField("expiryTimeMs");
        expiry.setAccessible(true);
        // Subtracting 3,600,000 ms puts the expiry in the past, so the offline path must reject
        // the stored token.
        expiry.setLong(token, System.currentTimeMillis() - 3_600_000L);
        goOffline();
        checkUserAuth();
        assertScreenInsteadOfAResult(SdkErrorActivity.class);
    }

    @Test
    public void offlineASignedOutUserGetsTheInitFailure() throws Exception {
        // No sign-in first, so the device holds nothing that could let the player in offline.
        goOffline();
        checkUserAuth();
        assertScreenInsteadOfAResult(SdkErrorActivity.class);
    }

    @Test
    public void onlineASignedOutUserIsSentToSignIn() throws Exception {
        checkUserAuth();
        assertScreenInsteadOfAResult(SdkAuthActivity.class);
    }

    @Test
    public void onlineAServerErrorInTheAccessCheckShowsTheErrorScreen() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // The server answers this operation with an error. Here the test expects the error screen
        // rather than the offline fallback that an unreachable server gets below.
        server.state().unavailableOperations.add("NgpCheckAccess");
        checkUserAuth();
        assertScreenInsteadOfAResult(SdkErrorActivity.class);
    }

    @Test
    public void onlineAnUnreachableServerFallsBackToTheOfflineCheck() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // With the server stopped, the check gets no answer at all. It then falls back to the
        // offline path, giving the same result as the offline test and starting no screen.
        server.stop();
        checkUserAuth();
        TestHost.idleUntil(() -> !results.isEmpty(), 30_000);

        assertEquals(List.of("OK OfflineAlreadyLoggedIn"), results);
        assertNull(startedActivity());
    }

    /** The server's answer to an access check, through the check's own request. */
    private AuthFailureError accessAnswer(String gamerAccessToken) throws InterruptedException {
        // Sends the access-check request on its own, with an empty first argument. onError adds
        // nothing, so an error answer ends in the 20-second timeout's AssertionError instead of a
        // return.
        List<AuthFailureError> answers = new CopyOnWriteArrayList<>();
        new com.netflix.mediaclient.service.user.a.c.NetworkError(TestHost.userAgent(), "", gamerAccessToken)
                .checkAccess(new com.netflix.nfgsdk.internal.g.NetworkError() {
                    @Override
                    public void onSuccess(AuthFailureError answer) {
                        answers.add(answer);
                    }

                    @Override
                    public void onError(Status status) {
                    }
                });
        TestHost.idleUntil(() -> !answers.isEmpty(), 20_000);
        return answers.get(0);
    }

    /**
     * The token of the current profile, which the granted-access case expects to change after a
     * grant.
     */
    private static String gamerAccessToken() {
        return TestHost.userAgent().getCurrentProfile().getGamerAccessToken();
    }

    // GameAccessListenerProxy stops at a hidden lookup before it hands an answer on to the session
    // agent and then to the auth check's listener: the tests below call those next steps.

    /**
     * Starts the online auth check and returns the listener that it gave the session agent. The
     * server holds the answer to the check's own request, which would end at the hidden stop.
     */
    private GameAccessListener checkUserAuthOnline() throws Exception {
        // A 60-second delay outlasts every wait in these tests. The check's own answer never
        // arrives during the test, and only what the test passes to the listener counts.
        server.state().operationDelaysMs.put("NgpCheckAccess", 60_000L);
        checkUserAuth();
        Object session = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository()
                .agentOf(com.netflix.nfgsdk.internal.g.ParseError.class);
        Field listener = session.getClass().getDeclaredField("gameAccessListener");
        listener.setAccessible(true);
        // The session agent gets its listener only after the check has run on the looper, so the
        // field is polled. get declares a checked exception, which is rethrown as an
        // AssertionError.
        TestHost.idleUntil(() -> {
            try {
                return listener.get(session) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20_000);
        return (GameAccessListener) listener.get(session);
    }

    @Test
    public void onlineOnlyAGrantedAnswerLetsThePlayerInRenewingTheGamerTokenAndKeepingThePlayToken() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        com.netflix.nfgsdk.internal.g.ParseError session = NetflixPlatformProvider.INSTANCE.getNetflixPlatform()
                .agentRepository().agentOf(com.netflix.nfgsdk.internal.g.ParseError.class);
        // A token the server does not know must come back as an answer that leaves access not
        // granted.
        session.NetworkError(accessAnswer("unknown-token"));
        assertFalse(session.isAccessGranted());

        // Fetched before checkUserAuthOnline sets the delay, so this request is answered at once.
        AuthFailureError granted = accessAnswer(gamerAccessToken());
        GameAccessListener listener = checkUserAuthOnline();
        // An answer without a status (the request's success without one) grants nothing.
        session.NetworkError(null);
        listener.onSuccess(null);
        // With nothing granted, the check starts the error screen and tells the game nothing.
        assertScreenInsteadOfAResult(SdkErrorActivity.class);

        // OfflineToken.save stops at the hidden lookup of the token's expiry, after storing it.
        assertThrows(UnsupportedOperationException.class, () -> session.NetworkError(granted));
        assertTrue(session.isAccessGranted());
        // The granted answer's message is what gets stored under pref_ngp_offlinetoken. Its title
        // matches the gamer access token the current profile now carries.
        assertEquals(granted.getMessage(), eventAdded.AuthFailureError(app, "pref_ngp_offlinetoken", null));
        assertEquals(granted.getTitle(), gamerAccessToken());
        listener.onSuccess(granted);
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);
        // The result arrives only once the granted answer reaches the listener by hand.
        assertEquals(List.of("OK OnlineAccessGranted"), results);
        // Clearing the delay lets a fresh request through, and the server still accepts the token
        // kept after the grant, with status OK.
        server.state().operationDelaysMs.clear();
        assertEquals(StatusCode.OK, accessAnswer(gamerAccessToken()).getStatus().getStatusCode());
    }

    @Test
    public void onlineAnExceededLimitShowsTheErrorScreenWithTheServersMessage() throws Exception {
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // With zero slots the server still answers the check as a success, carrying the limit, so
        // accessAnswer returns instead of timing out.
        server.state().account("ann@example.com").maxOnlineSlots = 0;
        AuthFailureError limited = accessAnswer(gamerAccessToken());
        checkUserAuthOnline().onSuccess(limited);
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SdkErrorActivity.class.getName(), started.getComponent().getClassName());
        Status status = init.getStatus(started, 0);
        // The limit is reported as NGP_ACCESS_UNKNOWN_RESPONSE; NetworkError() on the status gives
        // the server's message text.
        assertEquals(StatusCode.NGP_ACCESS_UNKNOWN_RESPONSE, status.getStatusCode());
        assertEquals("Too many devices are playing on this account.", status.NetworkError());
        assertTrue(results.isEmpty());
    }

    @Test
    public void offlineAnUnlockedProfileSwitchedToBeforeIsSwitchedToLocally() throws Exception {
        // This account is not added in setUp, so the server must already hold it with the P-SAM
        // and P-ALEX profiles used below.
        assertTrue(TestHost.signIn("player@example.com", "password1").isSuccess());
        assertTrue(TestHost.selectProfile("P-SAM", "1234").isSuccess());
        goOffline();

        // Offline, a switch to an unlocked profile succeeds without the server and changes the
        // current profile.
        assertTrue(TestHost.selectProfile("P-ALEX", null).isSuccess());
        assertEquals("P-ALEX", TestHost.userAgent().getCurrentProfileGuid());
        // Sam is PIN-locked: its switch needs the server, with or without its PIN.
        assertEquals(StatusCode.NO_CONNECTIVITY, TestHost.selectProfile("P-SAM", "1234").getStatusCode());
        // The failed switch leaves the current profile as it was.
        assertEquals("P-ALEX", TestHost.userAgent().getCurrentProfileGuid());
    }
}
