package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeResult;
import com.netflix.android.api.netflixsdk.PlayerAuthorizationCodeStatus;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.TestAllocations;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.games.events.Custom;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.c.NoConnectionError;
import com.netflix.mediaclient.service.user.UserAgentCallback;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import stubserver.StandInServer;

/** The game's calls on NetflixSdk, and the parts the SDK's start and sign-out run. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * Results in arrival order; the crash reporter proxy also records its calls here.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;
    private NetflixGameSdk components;
    private NetflixSdk sdk;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        components = TestHost.startSdk(app, server);
        sdk = components.getNetflixSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn() throws InterruptedException {
        assertTrue(TestHost.signIn("player@example.com", "password1").isSuccess());
    }

    /**
     * Waits only for the logout callback; the login and profile callbacks are not expected here.
     */
    private void signOut() throws InterruptedException {
        List<Status> done = new CopyOnWriteArrayList<>();
        TestHost.userAgent().logoutUser(new UserAgentCallback() {
            @Override
            public void onLoginComplete(Status status, String userId, String name) {
            }

            @Override
            public void onLogoutComplete(Status status, String message) {
                done.add(status);
            }

            @Override
            public void onProfileChangeComplete(Status status, String userId, String name, String message) {
            }
        });
        TestHost.idleUntil(() -> !done.isEmpty(), 20_000);
    }

    private List<String> pushTokens() {
        // One device token per push consent the server holds.
        return server.state().pushConsents.stream().map(c -> c.deviceToken()).collect(Collectors.toList());
    }

    @Test
    public void theAccessButtonShowsOverTheGameThenHides() throws Exception {
        signIn();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.showNetflixAccessButton(game, 9);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow button = shadowOf(app).getLatestPopupWindow();
        assertTrue(button.isShowing());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getContentView().getRootView().getLayoutParams();
        // The button is anchored to the top-right corner of the game's window.
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);

        sdk.hideNetflixAccessButton();
        // Looper time is advanced so the hide can finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(button.isShowing());
    }

    @Test
    public void anInGameEventGoesToTheClientLogAndTheGamesEventLog() {
        sdk.logInGameEvent(new Custom("LevelComplete", "{\"level\":3}"));
        // An event payload of over 8000 characters, which the SDK rejects with an exception
        // instead of logging.
        String tooLong = "{\"name\":\"" + "x".repeat(8000) + "\"}";
        assertThrows(IllegalArgumentException.class, () -> sdk.logInGameEvent(new Custom("Big", tooLong)));

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Only the accepted event reaches the app's event log provider; the rejected one leaves no
        // insert.
        assertEquals(1, inserts.size());
        assertEquals("content://" + app.getPackageName() + ".provider/eventlog", inserts.get(0).getUri().toString());
        assertEquals("LevelComplete", inserts.get(0).getContentValues().getAsString("eventName"));
        assertTrue(inserts.get(0).getContentValues().getAsString("eventData").contains("\"level\":3"));
        // Exactly one client log event, again only for the accepted event.
        assertEquals(1, Logger.INSTANCE.events().stream().filter(e -> e.getType().equals("InGameEventBase")).count());
    }

    @Test
    public void thePlayerAuthorizationCodeComesBackToTheGame() throws Exception {
        sdk.fetchPlayerAuthorizationCode(results::add);
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);
        // Before sign-in the code can't be fetched, so the result is an internal error and an
        // identity error is logged.
        assertEquals(PlayerAuthorizationCodeStatus.ERROR_INTERNAL, ((PlayerAuthorizationCodeResult) results.get(0)).getStatus());
        assertTrue(TestHost.events(ErrorOccurred.class).anyMatch(e -> e.getErrorType() == ErrorType.identity));

        signIn();
        sdk.fetchPlayerAuthorizationCode(results::add);
        TestHost.idleUntil(() -> results.size() > 1, 20_000);
        // The second call's result is at index 1, after the failed one.
        PlayerAuthorizationCodeResult result = (PlayerAuthorizationCodeResult) results.get(1);
        assertEquals(PlayerAuthorizationCodeStatus.OK, result.getStatus());
        // Redeeming the code on the server yields the signed-in player, showing the code is valid
        // there.
        assertEquals("Alex", server.state().redeemAuthorizationCode(result.getAuthorizationCode()).name);
    }

    @Test
    public void crashReportingHasTheGamesConfigAndTellsARegisteredReporterThePlayer() throws Exception {
        signIn();
        CrashReporterConfig config = sdk.getCrashReporterConfig();
        // An empty reporter id, the game's own package, and the current profile's logging id.
        assertEquals("", config.getCrashReporterId());
        assertEquals(app.getPackageName(), config.getPackageName());
        assertEquals("L-ALEX", config.getPlayerId());

        // The game's reporter, registered after the start: each call with its argument (initialize: the id).
        sdk.registerCrashReporter((NoConnectionError) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NoConnectionError.class}, (proxy, method, args) -> {
                    results.add(Arrays.asList(method.getName(), args[args.length - 1]));
                    return null;
                }));
        Object visibility = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository().ParseError();
        // Registering after the start replays the setup in this order: initialize, then the
        // visibility provider, then the current player.
        assertEquals(List.of(Arrays.asList("initialize", ""), Arrays.asList("setVisibilityProvider", visibility),
                Arrays.asList("updateConfig", "L-ALEX")), results);
        assertTrue(TestHost.selectProfile("P-KID", null).isSuccess());
        String kid = TestHost.userAgent().getCurrentProfile().getLoggingId();
        assertNotEquals("L-ALEX", kid);
        // Switching profile sends one more updateConfig, with the new profile's logging id.
        assertEquals(Arrays.asList("updateConfig", kid), results.get(results.size() - 1));
    }

    @Test
    public void theStartAllocatesSyntheticTests() throws Exception {
        // The allocation is done once a TestAllocations context is logged.
        TestHost.idleUntil(() -> Logger.INSTANCE.contexts().stream().anyMatch(c -> c instanceof TestAllocations), 20_000);

        assertEquals(1, server.state().allocationPayloads.size());
        // One allocation request was sent, and it describes a new install.
        assertEquals("NEW_INSTALL", server.state().allocationPayloads.get(0).get("appVersionState"));
    }

    @Test
    public void signingOutRevokesThePushToken() throws Exception {
        // The game's version, which the token's registration carries.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        signIn();
        NetflixMessaging messaging = components.getNetflixMessaging();
        // The registration operation is refused, so the token given below is not registered on the
        // server.
        server.state().unavailableOperations.add("NgpRegisterPushConsent");
        messaging.onPushToken("token-1");
        signOut();
        // Sign-out still attempts a revoke, and the test waits for the failure it logs.
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("MessagingServiceImpl").stream()
                .anyMatch(log -> log.msg.startsWith("onRevokePushConsentFailure")), 20_000);

        server.state().unavailableOperations.clear();
        signIn();
        // With the operation allowed again, signing in registers the token the game gave earlier.
        TestHost.idleUntil(() -> pushTokens().contains("token-1"), 20_000);
        signOut();
        // Signing out now revokes the registered token, leaving the server with none.
        TestHost.idleUntil(() -> pushTokens().isEmpty(), 20_000);
    }
}
