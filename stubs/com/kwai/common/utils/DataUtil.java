// Stand-in for the SDK's device data: an id of this install, the channel setting, installed apps.
package com.kwai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class DataUtil {

    public static String getDeviceId() {
        SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences("allin", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static String getChannel() {
        return System.getProperty("allin.channel");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
