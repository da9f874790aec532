// Stand-in for the SDK's listener of its start.
package com.kwai.common.internal.config;

public interface AllInInitListener {

    void onSuccess(String channel);

    void onError(int code, String msg);
}
