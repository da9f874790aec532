// Stand-in for the SDK's listener of a sensitive word check.
package com.kwai.opensdk.kwaigame.client.listener;

import com.kwai.opensdk.kwaigame.client.model.SensitiveResult;

public interface SensitiveListener {

    void OnResult(SensitiveResult sensitiveResult);
}
