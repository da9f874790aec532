// Stand-in for the SDK's multi-game host: the setting allin.parasitic says whether the game runs inside another.
package com.kwai.opensdk;

import android.util.Log;

public class MultiGame {

    private static final MultiGame INSTANCE = new MultiGame();

    public static MultiGame getInstance() {
        return INSTANCE;
    }

    public boolean isInParasiticGame() {
        return Boolean.getBoolean("allin.parasitic");
    }

    public void switchGame(String appId) {
        Log.i("AllInSDK", "open game " + appId);
    }

    public void switchLive(int liveId, String liveAppName) {
        Log.i("AllInSDK", String.format("open live room %d in %s", liveId, liveAppName));
    }
}
