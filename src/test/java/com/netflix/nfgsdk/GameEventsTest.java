/*
 * Drives activity lifecycles under Robolectric against a local StandInServer and checks two
 * outputs: the callbacks the SDK sends to a registered NetflixSdkEventHandler, which are recorded
 * as strings in events, and the records, sessions and contexts held by the shared Logger. Each
 * test calls startSdk before checking events. startSdk returns only after the first state
 * callback, so a check on the whole list expects "state" first. The tests then move screens
 * through their lifecycle and idle the main looper, so posted work has run before anything is
 * checked.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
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
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.ui.errors.SdkErrorActivity;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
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
import org.robolectric.android.controller.ActivityController;
import stubserver.StandInServer;

/** What the game's and the SDK's screens coming and going make the SDK tell the game and log. */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {
    /**
     * The callback strings in arrival order; a list that allows additions while idleUntil's
     * condition reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is started before setUp points the app at it, so the SDK's first requests
        // have somewhere to go.
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        TestHost.prepare(app);
        TestHost.pointAt(app, server);
    }

    /**
     * Builds the SDK, maps each handler callback to a fixed string, and blocks for up to 20 s
     * until a state callback has arrived.
     */
    private void startSdk() throws Exception {
        new NetflixGameSdk(app).registerEventReceiver(new NetflixSdkEventHandler() {
            @Override
            public void onUserStateChange(NetflixSdkState newState) {
                events.add("state");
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
        // Waiting here keeps the start's own callback out of each test's lifecycle steps, and
        // fixes its place at the head of the list.
        TestHost.idleUntil(() -> events.contains("state"), 20_000);
    }

    @After
    public void tearDown() {
        // Each test gets a fresh server from setUp, so this one is stopped after every test.
        server.stop();
    }

    /**
     * Selects Logger records by type and turns each into a string: an AppStateChanged becomes its
     * new state's enum name, anything else becomes the type itself. For example, two heartbeats
     * give ["AppHeartbeat", "AppHeartbeat"], so counts and order can be compared.
     */
    private static List<String> logged(String type) {
        return Logger.INSTANCE.events().stream().filter(record -> record.getType().equals(type))
                .map(record -> record.getEvent() instanceof AppStateChanged
                        ? ((AppStateChanged) record.getEvent()).getNewState().name() : type)
                .collect(Collectors.toList());
    }

    @Test
    public void anSdkScreenMakesTheUiVisibleThenHidden() throws Exception {
        startSdk();
        // setup() takes the SDK's error screen through create, start and resume.
        ActivityController<SdkErrorActivity> screen = Robolectric.buildActivity(SdkErrorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("state", "visible"), events);
        // While the SDK screen is up, a NavigationLevel session is open in the Logger.
        assertTrue(Logger.INSTANCE.openSessions().values().stream().anyMatch(s -> s instanceof NavigationLevel));

        // Taking the screen through to destroy must produce exactly one "hidden" and close that
        // session.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("state", "visible", "hidden"), events);
        assertTrue(Logger.INSTANCE.openSessions().values().stream().noneMatch(s -> s instanceof NavigationLevel));
    }

    @Test
    public void theGameGoingToTheBackgroundAndBackReachesTheSession() throws Exception {
        startSdk();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // The count before coming back lets the wait below recognise a heartbeat logged after the
        // return.
        int heartbeats = logged("AppHeartbeat").size();
        game.start().resume();
        // idleFor advances the looper clock by 61 s, running whatever was scheduled within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        TestHost.idleUntil(() -> logged("AppHeartbeat").size() > heartbeats, 20_000);

        List<String> states = logged("AppStateChanged");
        // Only the last two state changes are compared, because earlier ones may come from the
        // start itself.
        assertEquals(List.of("backgrounded", "foregrounded"), states.subList(states.size() - 2, states.size()));
    }

    @Test
    public void aGameOnScreenBeforeTheSdkStartsGoingToTheBackgroundIsReported() throws Exception {
        // The game's screen is already resumed when the SDK is built, so the SDK never sees its
        // start.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        startSdk();
        assertTrue(TestHost.signIn("player@example.com", "password1").isSuccess());
        // another of the game's screens opens over it and closes
        game.pause();
        // Mirrors the order Android uses when one screen covers another and then closes: the first
        // pauses, the new one resumes, then the new one pauses, the first resumes and the new one
        // is destroyed.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause();
        game.resume();
        other.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // A game screen was started at every step, so no gameplay stop may be logged yet.
        assertTrue(logged("GameplayStop").isEmpty());

        // Now the only game screen goes to the background, which must log exactly one
        // GameplayStop.
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("GameplayStop"), logged("GameplayStop"));
    }

    @Test
    public void aDeepLinkThatStartsAGameScreenIsLogged() throws Exception {
        startSdk();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://games.example.com/play?source=push"));
        // Only create() runs, so the link must be logged when the screen is created.
        Robolectric.buildActivity(Activity.class, link).create();

        List<String> links = Logger.INSTANCE.contexts().stream().filter(c -> c instanceof DeepLinkInput)
                .map(c -> ((DeepLinkInput) c).getDeepLink()).collect(Collectors.toList());
        assertEquals(1, links.size());
        // startsWith allows extra text after the link, and the link itself is the failure message.
        assertTrue(links.get(0), links.get(0).startsWith("https://games.example.com/play?source=push"));
    }
}
