// Stand-in for the SDK's listener of real-name registration.
package com.kwai.common.antiaddict;

public interface AllInRealNameListener {

    void onQueryResult(String result);

    void onSuccess();

    void onError(int code, String msg);
}
