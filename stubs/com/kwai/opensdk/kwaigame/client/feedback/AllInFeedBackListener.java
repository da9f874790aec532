// Stand-in for the SDK's listener of feedback replies.
package com.kwai.opensdk.kwaigame.client.feedback;

public interface AllInFeedBackListener {

    void onNewReplyChange(boolean hasNewReply);
}
