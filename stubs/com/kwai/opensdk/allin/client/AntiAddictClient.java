// Stand-in for the SDK's anti-addiction client: adults play freely, others are limited and forced out while gaming.
package com.kwai.opensdk.allin.client;

import android.widget.Toast;

import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.user.User;
import com.unity3d.player.UnityPlayer;

public class AntiAddictClient {

    private static AllInAntiAddictDelegate delegate;
    private static boolean customUI;

    public static void setupAntiAddictDelegate(AllInAntiAddictDelegate antiAddictDelegate) {
        delegate = antiAddictDelegate;
    }

    public static void enableCustomUI(boolean enable) {
        customUI = enable;
    }

    public static void syncAntiAddictStatus() {
        User user = AllInSDKClient.user;
        AddictionInfo info;
        if (user == null) {
            info = new AddictionInfo(2, "nobody signed in", false, 0);
        } else if (user.adult) {
            info = new AddictionInfo(0, "no limit", true, 0);
        } else {
            info = new AddictionInfo(1, "play time is limited until real-name registration shows an adult", false, 60);
        }
        if (!customUI) {
            Toast.makeText(UnityPlayer.currentActivity, info.getMessage(), Toast.LENGTH_SHORT).show();
        }
        delegate.didAddictInfoUpdate(info);
        if (user != null && !user.adult && delegate.isGaming()) {
            AllInSDKClient.user = null;
            delegate.forceLogout();
        }
    }
}
