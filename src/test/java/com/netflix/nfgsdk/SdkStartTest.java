package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.errors.SdkErrorActivity;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;

/** The SDK's start as a game does it, and what reaches the game's event handler. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<NetflixSdkState> states = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        TestHost.prepare(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    private static AgentRepository agents() {
        return NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository();
    }

    @Test
    public void startReportsTheStateToTheHandlerWithEveryAgentStarted() throws Exception {
        TestHost.pointAt(app, server);
        startSdk();
        TestHost.idleUntil(() -> !states.isEmpty(), 20_000);

        assertNull(states.get(0).currentProfile);
        for (String name : new String[] {"network", "msl", "user", "SDK config", "game session"}) {
            Agent agent = agents().agentByName(name);
            assertNotNull(name, agent);
            assertTrue(name, agent.isInitialized());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAgentFailureIsReportedOnce() throws Exception {
        // No endpoint setting: the network agent fails, and the agents that wait for it after it.
        startSdk();
        TestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20_000);
        shadowOf(Looper.getMainLooper()).idleFor(91, TimeUnit.SECONDS);

        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(SdkErrorActivity.class.getName(), error.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(states.isEmpty());
    }
}
