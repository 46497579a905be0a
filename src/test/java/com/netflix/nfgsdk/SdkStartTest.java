/*
 * Builds the SDK as a game does and checks what its start produces: state callbacks recorded by
 * startSdk, the agents in the platform's AgentRepository, debug events read through TestHost, and
 * activities the application started. Tests vary what the start finds. Some point the app at the
 * server and some do not. One writes debug settings and a shared device-id store first, one holds
 * the main thread up past the time limit, and one adds an account whose profile uses zh-TW. Each
 * test then waits with TestHost.idleUntil for the outcome. On a failed start, theOneErrorScreen
 * checks that exactly one SdkErrorActivity was started and returns its status code.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.mediaclient.ui.errors.SdkErrorActivity;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import otherapp.SharedStoreProvider;
import stubserver.StandInServer;
import stubserver.State;

/** The SDK's start as a game does it, and what reaches the game's event handler. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Every onUserStateChange argument in arrival order; tests read the first or the last one.
     */
    private final List<NetflixSdkState> states = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        // The app is not pointed at the server here, because the agent-failure test needs a start
        // with no endpoint.
        TestHost.prepare(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns without waiting; each test waits for the condition it needs.
     */
    private NetflixGameSdk startSdk() {
        NetflixGameSdk sdk = new NetflixGameSdk(app);
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            @Override
            public void onUserStateChange(NetflixSdkState newState) {
                states.add(newState);
            }

            @Override
            public void onNetflixUiVisible() {
                events.add("visible");
            }

            @Override
            public void onNetflixUiHidden() {
                events.add("hidden");
            }
        });
        return sdk;
    }

    /**
     * Looks the repository up again on every call, through the platform singleton.
     */
    private static AgentRepository agents() {
        return NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository();
    }

    @Test
    public void startReportsTheStateToTheHandlerWithEveryAgentStarted() throws Exception {
        TestHost.pointAt(app, server);
        startSdk();
        TestHost.idleUntil(() -> !states.isEmpty(), 20_000);

        // The first state comes before any sign-in, so it carries no profile.
        assertNull(states.get(0).currentProfile);
        // Each listed agent must exist and be initialized; the agent's name is the assertion
        // message, so a failure names the agent.
        for (String name : new String[] {"network", "msl", "user", "SDK config", "game session"}) {
            Agent agent = agents().agentByName(name);
            assertNotNull(name, agent);
            assertTrue(name, agent.isInitialized());
        }
        // A successful start opens no screen, neither an error screen nor a sign-in screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStartAppliesTheDebugOverridesAndLogsItsResult() throws Exception {
        // The device-id store is written as the other app before the start, so the start can read
        // and report it.
        TestHost.installOtherApp(app).write("ngpdeviceidstore", new JSONObject().put("deviceIdToken", "device-1")
                .put("writer", SharedStoreProvider.PACKAGE).toString());
        // Both settings are written before startSdk, so the start reads them.
        eventAdded.NetworkError(app, "stack", "test");
        eventAdded.NetworkError(app, "network_speed", "fast");
        TestHost.pointAt(app, server);
        startSdk();
        TestHost.idleUntil(() -> TestHost.debugEvent("SdkInit") != null, 20_000);

        // After the start, api_stack_preference reads "TEST", which shows the start applied the
        // "test" stack set above.
        assertEquals("TEST", eventAdded.AuthFailureError(app, "api_stack_preference", null));
        JSONObject init = TestHost.debugEvent("SdkInit");
        assertEquals(StatusCode.OK.getValue(), init.getInt("statusCode"));
        assertEquals(UserAgent.UserState.NotSignedIn.name(), init.getString("userState"));
        // The SdkInit event holds the device-id store as a JSON string, which is parsed a second
        // time here.
        assertEquals("device-1", new JSONObject(init.getString("deviceIdStore")).getString("deviceIdToken"));
    }

    /** The status code of the one error screen started, failing if none or more were started. */
    private int theOneErrorScreen() {
        // getNextStartedActivity consumes the queue of started intents, so a second call returning
        // null proves only one was started.
        Intent error = shadowOf(app).getNextStartedActivity();
        assertNotNull(error);
        assertEquals(SdkErrorActivity.class.getName(), error.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A missing extra gives 0, which then fails the status comparison.
        return error.getIntExtra("status_code_int_value", 0);
    }

    @Test
    public void anAgentFailureIsReportedOnce() throws Exception {
        // No endpoint setting: the network agent fails, and the agents that wait for it after it.
        startSdk();
        // First waits for an error screen to be started, then runs 91 s of looper time so that any
        // later second report would also be queued before counting.
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);
        shadowOf(Looper.getMainLooper()).idleFor(91, TimeUnit.SECONDS);

        assertEquals(StatusCode.NGP_SDK_INIT_FAILED.getValue(), theOneErrorScreen());
        // A failed start sends no state callback.
        assertTrue(states.isEmpty());
    }

    @Test
    public void theTimeOutIsReportedOnce() throws Exception {
        TestHost.pointAt(app, server);
        startSdk();
        // The main thread is held up for 91 s after the start: the agents that wait for others
        // report after the platform's 90 s are over.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(91));
        // The clock was moved without running anything, so the work posted at the start runs only
        // now and already sees more than 90 s gone.
        shadowOf(Looper.getMainLooper()).idle();
        // The game session agent still finishes, which gives the late success whose effects are
        // checked below.
        TestHost.idleUntil(() -> agents().agentByName("game session").isInitialized(), 20_000);
        // A further 91 s of looper time gives any second error report the chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(91, TimeUnit.SECONDS);

        assertEquals(StatusCode.INIT_SERVICE_TIMEOUT.getValue(), theOneErrorScreen());
        assertTrue(states.isEmpty());
        // the agents' late success does not start the connectivity watch of a failed start
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void theStateCarriesTheSignedInProfileAndItsLocale() throws Exception {
        // The account's profile has language zh-TW, and the test checks how that reaches the game.
        server.state().addAccount("tw@example.com", "secret1", new State.Profile("Mei").language("zh-TW"));
        TestHost.pointAt(app, server);
        startSdk();
        TestHost.idleUntil(() -> !states.isEmpty(), 20_000);
        Status login = TestHost.signIn("tw@example.com", "secret1");
        // A second state callback follows the sign-in.
        TestHost.idleUntil(() -> states.size() > 1, 20_000);

        assertTrue(login.isSuccess());
        NetflixProfile profile = states.get(states.size() - 1).currentProfile;
        assertNotNull(profile);
        assertNotNull(profile.gamerProfileId);
        // The profile's "zh-TW" reaches the game split into language "zh-Hant" and country "TW".
        assertEquals("zh-Hant", profile.locale.language);
        assertEquals("TW", profile.locale.country);
        // The id must match the one the server holds for the account's owner profile.
        assertEquals(server.state().account("tw@example.com").owner().gamerProfileId, profile.gamerProfileId);
    }
}
