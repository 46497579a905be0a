package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSaveResolution;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.SlotInfo;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;
import stubserver.State;

/** Cloud save from the game's side: slots saved, listed, read, deleted and resolved through the SDK against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private StandInServer server;
    private Application app;
    private CloudSave cloudSave;
    private String profileGuid;
    /**
     * The device's original active network, captured on the first setOnline call and put back
     * whenever the test goes online.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The account must exist on the server before the sign-in below.
        server.state().addAccount("ann@example.com", "secret1", new State.Profile("Ann"));
        app = ApplicationProvider.getApplicationContext();
        startSdk();
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        // Read after signing in, since the guid belongs to the profile the sign-in selects.
        profileGuid = TestHost.userAgent().getCurrentProfileGuid();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Kept separate so a test can start the SDK again with the same app and server, which replaces
     * cloudSave.
     */
    private void startSdk() throws Exception {
        cloudSave = TestHost.startSdk(app, server).getCloudSave();
    }

    /**
     * Runs a call that reports through a consumer and returns its first result. For example, save
     * passes saveSlot(slotId, info, cb::accept), and the result lands in the list.
     */
    private static <T> T await(Consumer<Consumer<T>> call) throws InterruptedException {
        List<T> results = new CopyOnWriteArrayList<>();
        call.accept(results::add);
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);
        return results.get(0);
    }

    private CloudSave.SaveSlotResult save(String slotId, String data) throws InterruptedException {
        // Null data gives a SlotInfo without bytes, which the validation case relies on.
        SlotInfo info = new SlotInfo(data == null ? null : data.getBytes(StandardCharsets.UTF_8));
        return await(cb -> cloudSave.saveSlot(slotId, info, cb::accept));
    }

    private CloudSave.ReadSlotResult read(String slotId) throws InterruptedException {
        return await(cb -> cloudSave.readSlot(slotId, cb::accept));
    }

    private List<String> slotIds() throws InterruptedException {
        CloudSave.GetSlotIdsResult result = await(cb -> cloudSave.getSlotIds(cb::accept));
        assertEquals(CloudSaveStatus.OK, result.getStatus());
        return result.getSlotIds();
    }

    private String onServer(String slotId) {
        State.Snapshot s = server.state().slots(profileGuid).get(slotId);
        // Returns null for an absent slot, which the delete tests assert.
        return s == null ? null : new String(s.bytes(), StandardCharsets.UTF_8);
    }

    private static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        // A null active network is how the SDK sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void slotsAreSavedListedAndReadBack() throws Exception {
        assertEquals(CloudSaveStatus.OK, save("slot1", "level 3").getStatus());
        assertEquals(CloudSaveStatus.OK, save("slot2", "level 7").getStatus());
        // Overwriting slot1 keeps the slot count at two, and the server then holds only the latest
        // data.
        assertEquals(CloudSaveStatus.OK, save("slot1", "level 4").getStatus());

        assertEquals(List.of("slot1", "slot2"), slotIds());
        assertEquals("level 4", onServer("slot1"));
        CloudSave.ReadSlotResult read = read("slot2");
        assertEquals(CloudSaveStatus.OK, read.getStatus());
        assertEquals("level 7", text(read.getSlotInfo().getDataBytes()));
        // The read's ISO-8601 timestamp, converted to epoch milliseconds, must equal the creation
        // time the server recorded.
        assertEquals(server.state().slots(profileGuid).get("slot2").createdAt(),
                Instant.parse(read.getSlotInfo().getTimestamp()).toEpochMilli());
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("slot9").getStatus());
    }

    @Test
    public void savesOverTheLimitsOrWithoutDataAreRefused() throws Exception {
        // With these limits, "far too long" is 12 bytes, over the 8 allowed, while "short" is 5
        // bytes and fits; one slot per profile refuses slot2.
        server.state().maxSlotBytes = 8;
        server.state().maxSlotsPerProfile = 1;
        assertEquals(CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, save("slot1", "far too long").getStatus());
        assertEquals(CloudSaveStatus.OK, save("slot1", "short").getStatus());
        assertEquals(CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, save("slot2", "short").getStatus());
        assertEquals(CloudSaveStatus.ERROR_VALIDATION, save("slot1", null).getStatus());

        // The refused saves left nothing behind: one slot, holding the accepted data.
        assertEquals(List.of("slot1"), slotIds());
        assertEquals("short", onServer("slot1"));
    }

    @Test
    public void aSlotIsDeletedAndADeleteOverAnotherDevicesSaveConflicts() throws Exception {
        save("slot1", "level 3");
        save("slot2", "level 7");

        CloudSave.DeleteSlotResult deleted = await(cb -> cloudSave.deleteSlot("slot1", cb::accept));
        assertEquals(CloudSaveStatus.OK, deleted.getStatus());
        assertNull(onServer("slot1"));
        assertEquals(List.of("slot2"), slotIds());
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("slot1").getStatus());

        // Writes the slot on the server directly, as another device would, so the local copy is
        // now behind.
        server.state().putSlot(profileGuid, "slot2", "other 8".getBytes(StandardCharsets.UTF_8));
        deleted = await(cb -> cloudSave.deleteSlot("slot2", cb::accept));
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, deleted.getStatus());
        assertEquals("other 8", text(deleted.getConflictResolution().getRemote().getDataBytes()));
        // Keeping local carries out the delete despite the conflict, so the slot leaves the
        // server.
        CloudSave.ResolveConflictResult kept = await(cb -> cloudSave.resolveConflict("slot2", CloudSaveResolution.KEEP_LOCAL, cb::accept));
        assertEquals(CloudSaveStatus.OK, kept.getStatus());
        assertNull(onServer("slot2"));
    }

    @Test
    public void aSaveOverAnotherDevicesSaveConflictsAndIsResolved() throws Exception {
        save("slot1", "level 3");
        // Overwrites slot1 on the server behind the SDK's back, so the next save conflicts.
        server.state().putSlot(profileGuid, "slot1", "other 5".getBytes(StandardCharsets.UTF_8));

        CloudSave.SaveSlotResult conflict = save("slot1", "level 4");
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, conflict.getStatus());
        assertEquals("other 5", text(conflict.getConflictResolution().getRemote().getDataBytes()));
        assertEquals("level 4", text(conflict.getConflictResolution().getLocal().getDataBytes()));
        CloudSave.ReadSlotResult read = read("slot1");
        // Until the conflict is resolved, reads report it too.
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, read.getStatus());
        assertEquals("other 5", text(read.getConflictResolution().getRemote().getDataBytes()));
        CloudSave.ResolveConflictResult kept = await(cb -> cloudSave.resolveConflict("slot1", CloudSaveResolution.KEEP_LOCAL, cb::accept));
        assertEquals(CloudSaveStatus.OK, kept.getStatus());
        assertEquals("level 4", onServer("slot1"));

        server.state().putSlot(profileGuid, "slot1", "other 6".getBytes(StandardCharsets.UTF_8));
        // A fresh remote write makes the next save conflict again, this time resolved the other
        // way.
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, save("slot1", "level 5").getStatus());
        kept = await(cb -> cloudSave.resolveConflict("slot1", CloudSaveResolution.KEEP_REMOTE, cb::accept));
        assertEquals(CloudSaveStatus.OK, kept.getStatus());
        assertEquals("other 6", onServer("slot1"));
        // Keeping remote also replaces the local copy, so a read returns the server's data.
        assertEquals("other 6", text(read("slot1").getSlotInfo().getDataBytes()));
    }

    @Test
    public void offlineSavesAreListedAndSentWhenBackOnline() throws Exception {
        save("slot1", "level 3");
        setOnline(false);
        // Offline saves report OK and are listed and readable locally, while the server still
        // holds the older data.
        assertEquals(CloudSaveStatus.OK, save("slot1", "level 4").getStatus());
        assertEquals(CloudSaveStatus.OK, save("slot2", "level 7").getStatus());
        assertEquals(List.of("slot1", "slot2"), slotIds());
        assertEquals("level 7", text(read("slot2").getSlotInfo().getDataBytes()));
        assertEquals("level 3", onServer("slot1"));

        setOnline(true);
        // After going online, the server holds both saves made offline.
        assertEquals(List.of("slot1", "slot2"), slotIds());
        assertEquals("level 4", onServer("slot1"));
        assertEquals("level 7", onServer("slot2"));
    }

    @Test
    public void aPendingOfflineSaveSurvivesAnSdkRestart() throws Exception {
        setOnline(false);
        assertEquals(CloudSaveStatus.OK, save("slot1", "level 3").getStatus());

        // Restarts the SDK while still offline, so the pending save must come from what was
        // stored, not from the old instance.
        startSdk();
        setOnline(true);
        assertEquals(List.of("slot1"), slotIds());
        assertEquals("level 3", onServer("slot1"));
    }
}
