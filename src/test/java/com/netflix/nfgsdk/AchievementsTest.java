package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery;
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.games.achievements.AchievementStatus;
import com.netflix.games.achievements.Achievements;
import com.netflix.games.achievements.AchievementsResult;
import com.netflix.games.achievements.UnlockAchievementResult;
import com.netflix.mediaclient.ui.achievements.AchievementsActivity;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.util.ArrayList;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.StandInServer;

/** Achievements from the game's side: listed, unlocked online and offline, shown in the panel and the popup. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private StandInServer server;
    /**
     * Set only by network(false), so network(true) needs an earlier network(false) to restart on
     * the right port.
     */
    private int port;
    private Application app;
    private Achievements achievements;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the SDK starts, because startSdk is handed this
        // server.
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        NetflixGameSdk sdk = TestHost.startSdk(app, server);
        // Every test begins signed in, and the server-side lookups below use the profile this
        // sign-in selects.
        assertTrue(TestHost.signIn("player@example.com", "password1").isSuccess());
        achievements = sdk.getAchievements();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns only the first result and ignores later ones. Callbacks may add to the list from
     * another thread while this one polls, which is why callers pass a CopyOnWriteArrayList.
     */
    private static <T> T await(List<T> results) throws InterruptedException {
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);
        return results.get(0);
    }

    /** The listed achievements as "name locked" / "name unlocked", sorted. */
    private List<String> list() throws InterruptedException {
        List<AchievementsResult> listed = new CopyOnWriteArrayList<>();
        achievements.getAchievements(listed::add);
        // The second await below doesn't wait again: the list is already non-empty, so both calls
        // return the same first result.
        assertEquals(AchievementStatus.OK, await(listed).getStatus());
        return await(listed).getAchievements().stream()
                .map(a -> a.getName() + (a.isLocked() ? " locked" : " unlocked")).sorted().collect(Collectors.toList());
    }

    private UnlockAchievementResult unlock(String name) throws InterruptedException {
        List<UnlockAchievementResult> unlocked = new CopyOnWriteArrayList<>();
        achievements.unlockAchievement(name, unlocked::add);
        return await(unlocked);
    }

    /**
     * Takes the device's network away, or gives it back and tells the network callbacks. Without a
     * network the server can't be reached either: it stops, and comes back on its port.
     */
    private void network(boolean connected) {
        if (connected) {
            // Reuses the port recorded when going offline, so the SDK reaches the server at the
            // same address.
            server.start(port);
        } else {
            // The port is read before stop so that it can be reused later.
            port = server.port();
            server.stop();
        }
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Only reconnecting notifies the callbacks; going offline changes just the active network
        // info.
        if (connected) {
            networkAvailable();
        }
    }

    /** Tells the network callbacks that a network is available, after the 20 s they wait between refreshes. */
    private void networkAvailable() {
        // Advances one second past the 20 s wait, so the callbacks below are not dropped as too
        // soon after the last refresh.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Iterates over a copy, because a callback may register or unregister during onAvailable
        // and change the live collection mid-loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
    }

    @Test
    public void theListComesFromTheServerAndFromTheCacheWhenTheServerIsUnavailableOrOffline() throws Exception {
        // The unlock is made on the server before the first list, so the cached copy holds
        // collector as unlocked.
        server.state().unlockAchievement("P-ALEX", "collector", "key-1");
        List<String> online = list();
        assertEquals(List.of("collector unlocked", "first_win locked", "secret_room locked"), online);

        // With the operation refused the result must still match the online list, which shows it
        // came from the cache; going offline then checks the same.
        server.state().unavailableOperations.add("Achievements");
        assertEquals(online, list());
        network(false);
        assertEquals(online, list());
    }

    @Test
    public void anAchievementTheServerNoLongerListsLeavesTheCache() throws Exception {
        list();
        // The second list() below refreshes the cache from this changed server list, so the cache
        // drops collector and gains new_one.
        server.state().achievementDefinitions.get("collector").archived = true;
        server.state().addAchievementDefinition("new_one", "New One", "Do the new thing.", "You did the new thing.");
        list();

        server.state().unavailableOperations.add("Achievements");
        // Collector is gone even though it was cached earlier, because the refresh replaced the
        // cached list rather than merging it.
        assertEquals(List.of("first_win locked", "new_one locked", "secret_room locked"), list());
    }

    @Test
    public void anUnlockReachesTheServerAndAnUnknownNameIsRefused() throws Exception {
        UnlockAchievementResult unlocked = unlock("first_win");
        assertEquals(AchievementStatus.OK, unlocked.getStatus());
        assertFalse(unlocked.getAchievement().isLocked());
        // A non-null record shows the unlock reached the server, not just the local cache.
        assertNotNull(server.state().achievement("P-ALEX", "first_win"));

        // An unknown name is reported at once with its own status.
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, unlock("no_such_achievement").getStatus());
    }

    @Test
    public void anUnlockMadeOfflineIsSentOnceTheServerCanBeReachedWithTheCountOfFailedSends() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Waits for the SDK to register its network callback; otherwise networkAvailable below
        // would notify nobody and no failed send would be logged.
        TestHost.idleUntil(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty(), 20_000);
        network(false);
        // Offline the unlock still reports OK to the game, yet the null below shows the server has
        // not received it.
        assertEquals(AchievementStatus.OK, unlock("first_win").getStatus());
        assertNull(server.state().achievement("P-ALEX", "first_win"));

        // A network comes up twice while the server still can't be reached: each time a send fails
        // (a refresh that was under way when the server went may fail one more).
        for (int round = 0; round < 2; round++) {
            // Counted fresh each round, so the wait ends only when this round adds at least one
            // failed send.
            long before = failedUnlockSends();
            networkAvailable();
            TestHost.idleUntil(() -> failedUnlockSends() > before, 20_000);
        }
        // The log is the process's: an earlier test's SDK, still at work, may log a delivery after this
        // test began. Only a delivery logged once the server is back can be this unlock's.
        List<AchievementDelayedDelivery> earlier = TestHost.events(AchievementDelayedDelivery.class)
                .collect(Collectors.toList());
        // Restarting the server and notifying the callbacks lets the queued unlock be sent.
        network(true);
        TestHost.idleUntil(() -> server.state().achievement("P-ALEX", "first_win") != null, 20_000);
        TestHost.idleUntil(() -> TestHost.events(AchievementDelayedDelivery.class).anyMatch(e -> !earlier.contains(e)), 20_000);
        AchievementDelayedDelivery delivered = TestHost.events(AchievementDelayedDelivery.class)
                .filter(e -> !earlier.contains(e)).findFirst().get();
        assertEquals("OK", delivered.getResponseCode());
        // The delivery carries the number of failed sends so far. For example, if each of the two
        // rounds logged one failure, the retry count is 2.
        assertEquals(failedUnlockSends(), delivered.getRetryCount());
    }

    /**
     * Counts unlock errors in the process-wide event log, which the offline test reads as its
     * failed sends.
     */
    private static long failedUnlockSends() {
        return TestHost.events(AchievementError.class).filter(e -> e.getAction() == AchievementActionType.achievementUnlock).count();
    }

    /** Opens the panel as the game does and returns the card titles of each of the given lists, sorted. */
    private List<List<String>> panel(int... listIds) throws Exception {
        // Showing the panel only starts an activity; Robolectric records the intent without
        // launching it, so the test launches the captured intent itself.
        achievements.showAchievementsPanel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AchievementsActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<AchievementsActivity> scenario = ActivityScenario.launch(started)) {
            List<List<String>> lists = new ArrayList<>();
            // Re-reads the cards until all three server achievements are bound. Each pass clears
            // the lists, so a partly laid-out screen leaves no stale titles.
            TestHost.idleUntil(() -> {
                lists.clear();
                scenario.onActivity(screen -> {
                    for (int id : listIds) {
                        RecyclerView list = screen.findViewById(id);
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < list.getChildCount(); i++) {
                            // Each card's title is shown in its body text view.
                            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.body)).getText().toString());
                        }
                        titles.sort(null);
                        lists.add(titles);
                    }
                });
                // 3 is the number of achievements the server defines; the test only needs it as
                // the sum across the requested lists.
                return lists.stream().mapToInt(List::size).sum() == 3;
            }, 20_000);
            return lists;
        }
    }

    @Test
    public void thePanelListsTheServersAchievementsUnlockedThenLocked() throws Exception {
        assertEquals(AchievementStatus.OK, unlock("first_win").getStatus());
        // In portrait the unlocked card and the two locked cards are in separate lists.
        assertEquals(List.of(List.of("First Win"), List.of("Collector", "Secret Room")),
                panel(R.id.unlocked_achievements_recycler_view, R.id.locked_achievements_recycler_view));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeThePanelListsThemInOneList() throws Exception {
        // The land qualifier selects the layout with one combined list.
        assertEquals(List.of(List.of("Collector", "First Win", "Secret Room")), panel(R.id.all_achievements_recycler_view));
    }

    @Test
    public void anUnlockPopsUpOverTheGameAndIsMarkedRead() throws Exception {
        // A resumed activity over which the unlock popup can show.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(AchievementStatus.OK, unlock("collector").getStatus());

        TestHost.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null, 20_000);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Collector", ((TextView) popup.getContentView().findViewById(R.id.body)).getText().toString());
        // A set readAt shows that the SDK told the server the unlock was seen.
        TestHost.idleUntil(() -> server.state().achievement("P-ALEX", "collector").readAt != null, 20_000);
    }
}
