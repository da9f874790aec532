// Stand-in for the ad SDK's default parameters of an ad channel.
package com.kwai.allin.ad;

public class Param {

    public String channel;
    final String appId;
    String videoId;

    public Param(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
