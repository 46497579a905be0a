package com.netflix.nfgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSaveStatus;
import com.netflix.android.api.cloudsave.SlotInfo;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServer;
import stubserver.State;

/** Cloud save from the game's side: slots saved, listed, read and deleted through the SDK against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private StandInServer server;
    private CloudSave cloudSave;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        server.state().addAccount("ann@example.com", "secret1", new State.Profile("Ann"));
        Application app = ApplicationProvider.getApplicationContext();
        TestHost.prepare(app);
        TestHost.pointAt(app, server);
        NetflixGameSdk sdk = new NetflixGameSdk(app);
        TestHost.idleUntil(() -> TestHost.userAgent() != null && TestHost.userAgent().isInitialized(), 20_000);
        assertTrue(TestHost.signIn("ann@example.com", "secret1").isSuccess());
        cloudSave = sdk.getCloudSave();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(List<T> results) throws InterruptedException {
        TestHost.idleUntil(() -> !results.isEmpty(), 20_000);
        return results.get(0);
    }

    @Test
    public void aSavedSlotIsListedAndReadBack() throws Exception {
        List<CloudSave.SaveSlotResult> saved = new CopyOnWriteArrayList<>();
        cloudSave.saveSlot("slot1", new SlotInfo("level 3".getBytes(StandardCharsets.UTF_8)), saved::add);
        assertEquals(CloudSaveStatus.OK, await(saved).getStatus());

        List<CloudSave.GetSlotIdsResult> ids = new CopyOnWriteArrayList<>();
        cloudSave.getSlotIds(ids::add);
        assertEquals(List.of("slot1"), await(ids).getSlotIds());

        List<CloudSave.ReadSlotResult> read = new CopyOnWriteArrayList<>();
        cloudSave.readSlot("slot1", read::add);
        assertEquals(CloudSaveStatus.OK, await(read).getStatus());
        assertEquals("level 3", new String(await(read).getSlotInfo().getDataBytes(), StandardCharsets.UTF_8));
    }
}
