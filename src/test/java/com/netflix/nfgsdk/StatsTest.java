/*
 * Exercises the stats API of a started, signed-in SDK against a local server whose state can make
 * an operation fail or answer late. Tests submit stats and read them back through the Stats object
 * from setUp. They then look at three places: the SUBMIT requests the server received (batches
 * gives each one's stat count), the rows left in the stats table of stats_db on the device
 * (stored), and the server's aggregates. Callbacks are passed through held, which keeps them
 * referenced for the test's lifetime. await waits for the first result that a callback's list
 * receives.
 */
package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.stats.AggregatedStat;
import com.netflix.android.api.stats.StatItem;
import com.netflix.android.api.stats.Stats;
import com.netflix.android.api.stats.StatsStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgentCallback;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;
import stubserver.State;

/** Stats from the game's side: recorded, sent and read back through the SDK against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    /**
     * The operation name is matched in the server's request log and used as the key for making
     * sends fail or wait.
     */
    private static final String SUBMIT = "SubmitStatsBatch";

    private StandInServer server;
    private Application app;
    private Stats stats;
    /**
     * Strong references to the callbacks, so they stay reachable until the test ends.
     */
    private final List<Object> heldCallbacks = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = ApplicationProvider.getApplicationContext();
        NetflixGameSdk sdk = TestHost.startSdk(app, server);
        assertTrue(TestHost.signIn("player@example.com", "password1").isSuccess());
        stats = sdk.getStats();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The SDK holds the game's stats callbacks weakly: the game keeps them, here the test. */
    private <T> T held(T callback) {
        heldCallbacks.add(callback);
        return callback;
    }

    /**
     * Returns the first result; the list keeps any later ones, so tests can count them.
     */
    private static <T> T await(List<T> results, long timeoutMillis) throws InterruptedException {
        TestHost.idleUntil(() -> !results.isEmpty(), timeoutMillis);
        return results.get(0);
    }

    /** The number of stats the SUBMIT requests carried, oldest first. */
    private List<Integer> batches() {
        // One entry per SUBMIT request, in the order the server logged them.
        List<Integer> sizes = new java.util.ArrayList<>();
        for (State.Request r : server.state().requests()) {
            // Each send carries its stats in the statsArray variable, a list whose size is the
            // batch size.
            if (r.operationName().equals(SUBMIT)) sizes.add(((List<?>) r.variables().get("statsArray")).size());
        }
        return sizes;
    }

    /** The stats stored on the device (those matching where, when given). */
    private long stored(String where) {
        // The database is opened read-only and closed by try-with-resources; a null where counts
        // every row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("stats_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "stats", where);
        }
    }

    @Test
    public void statsKeptThroughAFailureGoInOneBatchWithTheNext() throws Exception {
        // While the operation is unavailable, every send fails.
        server.state().unavailableOperations.add(SUBMIT);
        stats.submitStat(new StatItem("coins", 5));
        stats.submitStat(new StatItem("coins", 7));
        stats.submitStat(new StatItem("high_score", 1200));
        // Waits until one attempt carried all three stats and all three rows are still stored with
        // retries above 0.
        TestHost.idleUntil(() -> batches().contains(3) && stored("retries > 0") == 3, 20_000);

        // From here on, sends succeed again.
        server.state().unavailableOperations.clear();
        stats.submitStat(new StatItem("coins", 1));
        // The coins aggregate reaches 5 + 7 + 1 = 13 once the kept stats and the new one have
        // arrived.
        TestHost.idleUntil(() -> Double.valueOf(13).equals(server.state().aggregate("P-ALEX", "coins", 0, Long.MAX_VALUE)), 20_000);
        // The last batch held 4 stats: the three kept after the failure plus the new one.
        assertEquals(Integer.valueOf(4), batches().get(batches().size() - 1));
        assertEquals(Double.valueOf(1200), server.state().aggregate("P-ALEX", "high_score", 0, Long.MAX_VALUE));
        // The rows are deleted once their send has succeeded.
        TestHost.idleUntil(() -> stored(null) == 0, 20_000);
    }

    @Test
    public void aggregatedStatOfAKnownAndAnUnknownStat() throws Exception {
        List<Stats.AggregatedStatResult> known = new CopyOnWriteArrayList<>();
        stats.getAggregatedStat("high_score", held(known::add));
        // The known stat is answered with status OK and value 800 from the server.
        assertEquals(new Stats.AggregatedStatResult(StatsStatus.OK, new AggregatedStat("high_score", 800)), await(known, 20_000));

        List<Stats.AggregatedStatResult> unknown = new CopyOnWriteArrayList<>();
        stats.getAggregatedStat("no_such_stat", held(unknown::add));
        // A name the server does not know gives ERROR_UNKNOWN_STAT.
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, await(unknown, 20_000).getStatus());
    }

    @Test
    public void submitNowAnswersOnceAndTimesOutAfter30s() throws Exception {
        List<Stats.SubmitStatResult> now = new CopyOnWriteArrayList<>();
        stats.submitStatNow(new StatItem("coins", 5), held(now::add));
        // On success, the result echoes the submitted item together with the new aggregate, here
        // 5.
        assertEquals(new Stats.SubmitStatResult(StatsStatus.OK, new StatItem("coins", 5), new AggregatedStat("coins", 5)),
                await(now, 20_000));

        // The 32 s delay outlasts the 30 s limit.
        server.state().operationDelaysMs.put(SUBMIT, 32_000L);
        long start = System.currentTimeMillis();
        List<Stats.SubmitStatResult> late = new CopyOnWriteArrayList<>();
        stats.submitStatNow(new StatItem("coins", 6), held(late::add));
        // Waits until the second send has reached the server, so the slow request is in flight.
        TestHost.idleUntil(() -> batches().size() == 2, 5_000);
        List<Stats.AggregatedStatResult> aggregated = new CopyOnWriteArrayList<>();
        // queued behind the slow send on the stats thread
        stats.getAggregatedStat("coins", held(aggregated::add));
        assertEquals(StatsStatus.ERROR_TIMED_OUT, await(late, 40_000).getStatus());
        // The aggregate query waited behind the slow send, so it also times out.
        assertEquals(StatsStatus.ERROR_TIMED_OUT, await(aggregated, 5_000).getStatus());
        // More than 29 s passed before the timeout, which is consistent with a 30 s limit.
        assertTrue(System.currentTimeMillis() - start > 29_000);

        // the late answers come in and are dropped
        TestHost.idleUntil(() -> server.state().requests().stream().anyMatch(r -> r.operationName().equals("GetAggregatedStatValue")), 20_000);
        // Waits until more than 34 s have passed, so the 32 s answer has arrived too.
        TestHost.idleUntil(() -> System.currentTimeMillis() - start > 34_000, 10_000);
        // Each callback still has one result: the late answers did not reach the game.
        assertEquals(1, late.size());
        assertEquals(1, aggregated.size());
    }

    @Test
    public void storedStatsAreClearedOnProfileSwitchSignOutAndSignInOfAnotherAccount() throws Exception {
        server.state().unavailableOperations.add(SUBMIT);
        stats.submitStat(new StatItem("coins", 3));
        // One failed send leaves that stat stored on the device.
        TestHost.idleUntil(() -> batches().contains(1), 20_000);
        server.state().unavailableOperations.clear();
        // Sends now succeed, but only after 10 s.
        server.state().operationDelaysMs.put(SUBMIT, 10_000L);
        List<Object> done = new CopyOnWriteArrayList<>();
        UserAgentCallback callback = new UserAgentCallback() {
            @Override
            public void onLoginComplete(Status status, String userId, String name) {
                done.add(status);
            }

            @Override
            public void onLogoutComplete(Status status, String message) {
                done.add(status);
            }

            @Override
            public void onProfileChangeComplete(Status status, String userId, String name, String message) {
                done.add(status);
            }
        };
        // Switching profile; await waits for the callback's result.
        TestHost.userAgent().selectProfile("P-KID", null, callback);
        await(done, 20_000);

        // pending submit-now requests are answered at once (the slow answer comes 10 s later) and dropped
        List<Stats.SubmitStatResult> switched = new CopyOnWriteArrayList<>();
        stats.submitStatNow(new StatItem("coins", 1), held(switched::add));
        // The second send is in flight, with its answer 10 s away.
        TestHost.idleUntil(() -> batches().size() == 2, 5_000);
        TestHost.userAgent().selectProfile("P-SAM", "1234", callback);
        // The profile switch answers the pending request within 5 s, long before the server does.
        assertEquals(StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH, await(switched, 5_000).getStatus());

        List<Stats.SubmitStatResult> signedOut = new CopyOnWriteArrayList<>();
        stats.submitStatNow(new StatItem("coins", 2), held(signedOut::add));
        TestHost.userAgent().logoutUser(callback);
        // Signing out answers the pending request with ERROR_USER_PROFILE_NOT_SELECTED.
        assertEquals(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED, await(signedOut, 5_000).getStatus());
        // After the sign-out, one stored row is still on the device.
        TestHost.idleUntil(() -> stored(null) == 1, 5_000);

        // the first account's stat, kept until now, goes at the sign-in of another account
        assertTrue(TestHost.signIn("friend@example.com", "password2").isSuccess());
        // Signing in with a different account removes the remaining row.
        TestHost.idleUntil(() -> stored(null) == 0, 10_000);
    }
}
