// Stand-in for the ad SDK's listener of one shown ad.
package com.kwai.allin.ad;

public interface OnADSceneListener {

    void onAdReward(String channel, String channelAdSlotId, int code, String msg);

    void onAdCompletion(String channel, int code, String msg);

    void onAdLoad(String channel, String channelAdSlotId, int code, String msg, ADHandler handler);

    void onAdShow(String channel, String channelAdSlotId);

    void onAdClick(String channel, String channelAdSlotId);

    void onAdClose(String channel, String channelAdSlotId);
}
