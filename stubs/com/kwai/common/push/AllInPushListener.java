// Stand-in for the SDK's listener of push events.
package com.kwai.common.push;

public interface AllInPushListener {

    void onReceivePassThroughMessage(String pushName, String content);

    void onNotificationMessageArrived(String pushName, String content);

    void onNotificationMessageClicked(String pushName, String content);

    void onTokenAvailable(String pushName, String regID);

    void onRegisterResult(String pushName, boolean isSuccess, long errorCode);

    void onUnRegisterResult(String pushName, boolean isSuccess, long errorCode);

    void onSubscribeResult(String pushName, boolean isSuccess, long errorCode);

    void onUnSubscribeResult(String pushName, boolean isSuccess, long errorCode);
}
