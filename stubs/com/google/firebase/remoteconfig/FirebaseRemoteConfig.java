// Stand-in for Firebase Remote Config, which no registry here serves: the members the app calls.
// The service's values are those of serverValues, through which a test plays the server's console.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final Map<String, String> serverValues = new HashMap<>();
    private static FirebaseRemoteConfig instance;
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * This ignores cacheExpirationSeconds and copies serverValues at once, while the real fetch is
     * throttled by it and goes over the network.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>(serverValues);
        return new Task<>();
    }

    /**
     * Makes the fetched values the active ones; false when nothing was fetched since the last call.
     */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
