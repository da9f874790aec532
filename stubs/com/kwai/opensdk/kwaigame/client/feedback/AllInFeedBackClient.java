// Stand-in for the SDK's feedback page, for the user that registerFeatures(FEED_BACK) named.
package com.kwai.opensdk.kwaigame.client.feedback;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class AllInFeedBackClient {

    private static Map<String, String> feature;

    /**
     * Called by AllInSDKClient.registerFeatures with the feature's params.
     */
    public static void register(Map<String, String> params) {
        feature = params;
    }

    public static void setAllInFeedBackListener(AllInFeedBackListener listener) {
        // the stand-in holds no replies, so none is unread
        listener.onNewReplyChange(false);
    }

    public static boolean showUserFeedback(Activity activity, Map<String, String> params) {
        if (feature == null) {
            return false;
        }
        Log.i("AllInSDK", String.format("feedback page of user %s %s", feature.get("GAME_USER_ID"), params));
        return true;
    }
}
