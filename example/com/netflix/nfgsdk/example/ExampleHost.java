package com.netflix.nfgsdk.example;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.DeviceKeyStore;
import stubserver.StandInServer;

/**
 * The example host: the game's side and no more. It points the SDK at the stand-in server on this
 * machine, creates the SDK with the application context, registers an event handler, and prints
 * what came back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() {
        // The device's part: its key store.
        DeviceKeyStore.install();
        StandInServer server = new StandInServer().start();
        Application app = ApplicationProvider.getApplicationContext();
        // The game's setting: the SDK talks to the stand-in server on this machine.
        app.getSharedPreferences("nfxpref", 0).edit().putString("api_endpoint_url", server.url()).commit();
        System.out.println("example: stand-in server at " + server.url());
        try {
            NetflixGameSdk sdk = new NetflixGameSdk(app);
            sdk.registerEventReceiver(new NetflixSdkEventHandler() {
                @Override
                public void onUserStateChange(NetflixSdkState state) {
                    System.out.println("example: user state " + state.currentProfile);
                }

                @Override
                public void onNetflixUiVisible() {
                    System.out.println("example: Netflix UI visible");
                }

                @Override
                public void onNetflixUiHidden() {
                    System.out.println("example: Netflix UI hidden");
                }
            });
            System.out.println("example: SDK created: " + sdk.getNetflixSdk());
        } catch (Throwable e) {
            // Expected here: GameAppContext finds its id providers through hidden class names,
            // which this build does not decode (see the README), so the start stops there.
            System.out.println("example: the SDK's start stopped: " + e);
        } finally {
            server.stop();
        }
    }
}
