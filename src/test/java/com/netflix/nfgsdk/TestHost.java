package com.netflix.nfgsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.DebugEvent;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.deviceauth.NoConnectionError;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentCallback;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.nfgsdk.internal.GameAppContext;
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.json.JSONObject;
import org.objenesis.ObjenesisStd;
import org.robolectric.Robolectric;
import otherapp.SharedStoreProvider;
import stubhost.DeviceKeyStore;
import stubserver.StandInServer;

/**
 * Puts in place what a game's app has before it creates NetflixGameSdk. GameAppContext finds its
 * unique-id and game-id providers through hidden class names, which stay hidden: the singleton is
 * built here without its constructor, with ids the test chooses. Everything after it runs as in a game.
 */
public final class TestHost {
    public static final String UNIQUE_ID = "test-unique-id";
    public static final String GAME_ID = "81000001";

    private TestHost() {
    }

    /**
     * Puts the device's key store in place, builds the GameAppContext singleton for app and clears
     * what an earlier test or an earlier start left in the process (the SDK, its secure store).
     */
    public static GameAppContext prepare(Application app) throws Exception {
        DeviceKeyStore.install();
        Logger.INSTANCE.clear();
        set(com.netflix.nfgsdk.internal.Request.class, null, "shared", null);
        set(com.netflix.mediaclient.service.c.AuthFailureError.class, null, "externalCrashReporter", null);
        set(com.netflix.mediaclient.b.Request.class, null, "instance", null);
        GameAppContext gameAppContext = new ObjenesisStd().newInstance(GameAppContext.class);
        set(GameAppContext.class, gameAppContext, "context", app);
        set(GameAppContext.class, gameAppContext, "startTimeMillis", System.currentTimeMillis());
        set(GameAppContext.class, gameAppContext, "uniqueId", UNIQUE_ID);
        set(GameAppContext.class, gameAppContext, "gameId", GAME_ID);
        set(GameAppContext.class, gameAppContext, "gson",
                com.netflix.mediaclient.util.Request$ResourceLocationType.NetworkError());
        set(GameAppContext.class, gameAppContext, "sdkUi", new SdkUiImpl(gameAppContext, SdkUICLImpl.INSTANCE));
        set(GameAppContext.class, null, "instance", gameAppContext);
        return gameAppContext;
    }

    /**
     * Starts the SDK as a game does, pointed at server, and waits until its user agent is up;
     * prepare runs first, as for a new process.
     */
    public static NetflixGameSdk startSdk(Application app, StandInServer server) throws Exception {
        prepare(app);
        pointAt(app, server);
        NetflixGameSdk sdk = new NetflixGameSdk(app);
        idleUntil(() -> userAgent() != null && userAgent().isInitialized(), 20_000);
        return sdk;
    }

    /** Points the SDK's API endpoint setting at the stand-in server. */
    public static void pointAt(Application app, StandInServer server) {
        eventAdded.NetworkError(app, NoConnectionError.PREF_API_URL, server.url());
    }

    /**
     * Installs another game app of the maker, whose content provider holds the stores shared with
     * the SDK (the stand-in), as the package manager and the content resolver find it.
     */
    public static SharedStoreProvider installOtherApp(Application app) {
        ProviderInfo info = new ProviderInfo();
        info.authority = SharedStoreProvider.AUTHORITY;
        info.packageName = SharedStoreProvider.PACKAGE;
        info.name = SharedStoreProvider.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(com.netflix.nfgsdk.internal.storage.ParseError.ACTION_NGP_STORE));
        return Robolectric.setupContentProvider(SharedStoreProvider.class, SharedStoreProvider.AUTHORITY);
    }

    /** The logged client-log events of that type, oldest first. */
    public static <T> Stream<T> events(Class<T> type) {
        return Logger.INSTANCE.events().stream().map(Logger.LoggedEvent::getEvent).filter(type::isInstance).map(type::cast);
    }

    /** The data of the last SDK debug event of that type, null when none was logged. */
    public static JSONObject debugEvent(String type) {
        return events(DebugEvent.class).map(DebugEvent::getData)
                .filter(d -> type.equals(d.optString("type"))).reduce((first, last) -> last).orElse(null);
    }

    /** Runs the main looper until condition holds, or fails after timeoutMillis of real time. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The platform's user agent. */
    public static UserAgent userAgent() {
        return NetflixPlatformProvider.INSTANCE.getNetflixPlatform().agentRepository().agentOf(UserAgent.class);
    }

    /**
     * Signs in through the user agent and picks the account's current profile, as the sign-in
     * screen and the profile gate do; returns the status of the profile switch.
     */
    public static Status signIn(String id, String password) throws InterruptedException {
        List<Status> result = new CopyOnWriteArrayList<>();
        userAgent().loginUser(new LoginParams(id, password, null, null, false, 0, null, null, null), callback(result));
        idleUntil(() -> !result.isEmpty(), 20_000);
        return result.get(0).isSuccess() ? selectProfile(userAgent().getCurrentProfileGuid(), null) : result.get(0);
    }

    /** Picks a profile as the profile gate does (pin for a locked one); returns the status of the switch. */
    public static Status selectProfile(String profileId, String pin) throws InterruptedException {
        List<Status> result = new CopyOnWriteArrayList<>();
        userAgent().selectProfile(profileId, pin, callback(result));
        idleUntil(() -> !result.isEmpty(), 20_000);
        return result.get(0);
    }

    private static UserAgentCallback callback(List<Status> result) {
        return new UserAgentCallback() {
            @Override
            public void onLoginComplete(Status status, String userId, String name) {
                result.add(status);
            }

            @Override
            public void onLogoutComplete(Status status, String message) {
            }

            @Override
            public void onProfileChangeComplete(Status status, String userId, String name, String message) {
                result.add(status);
            }
        };
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
