// Stand-in for the ad SDK: knows the positions it was given, and plays an ad of one at once.
package com.kwai.allin.ad;

import android.app.Activity;
import android.util.Log;

import com.kwai.allin.ad.config.model.DefaultADStrategy;
import com.kwai.common.internal.report.model.Report;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADApi {

    private static final String TAG = "AllInSDK";
    private static final int REWARD_VIDEO = 3;
    private static final ADApi API = new ADApi();

    private final Map<String, Integer> positionTypes = new HashMap<>();
    private final Map<String, Param> defaultParams = new HashMap<>();
    private boolean initialized;

    public static ADApi getApi() {
        return API;
    }

    public void setLocalADPath(List<String> paths) {
        Log.i(TAG, "local ad paths: " + paths);
    }

    public void setDefaultADConfig(DefaultADStrategy strategy, Map<String, Param> params, String position, int adType) {
        positionTypes.put(position, adType);
        for (Param param : params.values()) {
            defaultParams.put(position, param);
            Log.i(TAG, String.format("default ad %s: type %d channel %s appId %s videoId %s",
                    position, adType, param.channel, param.appId, param.videoId));
        }
    }

    public void init(Activity activity) {
        initialized = true;
        Log.i(TAG, "ads initialized, positions " + positionTypes.keySet());
    }

    public void registerPosition(String position, int adType) {
        positionTypes.put(position, adType);
        Log.i(TAG, String.format("ad position %s: type %d", position, adType));
    }

    public void showAD(Activity activity, String position, String scene, OnADSceneListener listener) {
        Log.i(TAG, String.format("showAD %s in scene %s", position, scene));
        play(position, listener);
    }

    public void showAD(String position, OnADSceneListener listener) {
        Log.i(TAG, String.format("showAD %s", position));
        play(position, listener);
    }

    private void play(String position, OnADSceneListener listener) {
        Integer type = positionTypes.get(position);
        Param param = defaultParams.get(position);
        String channel = param != null ? param.channel : "kwai";
        if (!initialized || type == null) {
            String msg = initialized ? "unknown ad position " + position : "ads not initialized";
            listener.onAdLoad(channel, null, -1, msg, null);
            listener.onAdCompletion(channel, -1, msg);
            return;
        }
        String slotId = param != null && param.videoId != null ? param.videoId : position;
        listener.onAdLoad(channel, slotId, 0, "loaded", new ADHandler(type));
        listener.onAdShow(channel, slotId);
        if (type == REWARD_VIDEO) {
            listener.onAdReward(channel, slotId, 0, "rewarded");
        }
        listener.onAdClose(channel, slotId);
        listener.onAdCompletion(channel, 0, "played");
    }

    public void reportADButtonShow(int adType, String scene, String position) {
        Map<String, Object> params = new HashMap<>();
        params.put("adType", adType);
        params.put("scene", scene);
        params.put("position", position);
        Report.report("ad_button_show", params);
    }

    public void reportAdRewardComplete() {
        Report.report("ad_reward_complete", new HashMap<String, Object>());
    }
}
