package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.apollographql.apollo3.exception.ApolloNetworkException;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.b.ConfigAgent;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;

/** The SDK's remote config, fetched at start from the stand-in server through the real client and network agent. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        TestHost.prepare(app);
        TestHost.pointAt(app, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the process-wide event log, keeping only errors of the config type.
     */
    private static List<ErrorOccurred> configErrors() {
        return TestHost.events(ErrorOccurred.class).filter(event -> event.getErrorType() == ErrorType.config)
                .collect(Collectors.toList());
    }

    private static String storedConfig(Application app) {
        // Null is the default, so a config never stored reads as null, which the failure tests
        // assert.
        return eventAdded.AuthFailureError(app, "ngpSdkConfig", null);
    }

    @Test
    public void theConfigIsFetchedAndKept() throws Exception {
        // Set before the start so that the fetched config carries them.
        server.state().ssoDisabled = true;
        server.state().ssoRevokedAppPackages.add("com.example.revoked");
        new NetflixGameSdk(app);
        TestHost.idleUntil(() -> storedConfig(app) != null, 20_000);

        // Shows that the fetch request reached the server.
        assertNotNull(server.state().lastSdkConfigParams);
        // The flags are read once per start (the shared sign-out check reads one when the platform
        // is up): the config fetched now applies from the next start.
        TestHost.prepare(app);
        // The second start reads the config stored by the first fetch.
        new NetflixGameSdk(app);
        ConfigAgent agent = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository().agentOf(ConfigAgent.class);
        // Some flag must be set after the server had sso disabled.
        assertTrue(agent.isFlagThree() || agent.isFlagTwo() || agent.isFlagOne());
        assertEquals(List.of("com.example.revoked"), agent.configItems());
        assertTrue(configErrors().isEmpty());
    }

    @Test
    public void aServerErrorIsLoggedAndNothingIsKept() throws Exception {
        // The server refuses the config operation, so the fetch fails with an error response.
        server.state().unavailableOperations.add("NgpSdkConfig");
        new NetflixGameSdk(app);
        TestHost.idleUntil(() -> !configErrors().isEmpty(), 20_000);

        assertEquals("Failed to fetch SDK Config", configErrors().get(0).getErrorDetails().getMessage());
        // The logged stack carries the server's error type.
        assertTrue(configErrors().get(0).getErrorDetails().getStack().contains("errorType=UNAVAILABLE"));
        assertNull(storedConfig(app));
    }

    @Test
    public void aNetworkFailureIsLoggedAndNothingIsKept() throws Exception {
        // Stopped before the start, so the request fails at the network level; the wait below
        // allows 30 s for that failure.
        server.stop();
        new NetflixGameSdk(app);
        TestHost.idleUntil(() -> !configErrors().isEmpty(), 30_000);

        assertEquals("Failed to fetch SDK Config", configErrors().get(0).getErrorDetails().getMessage());
        // A network failure is logged with the Apollo network exception at the top of its stack.
        assertTrue(configErrors().get(0).getErrorDetails().getStack().startsWith(ApolloNetworkException.class.getName()));
        assertNull(storedConfig(app));
    }
}
