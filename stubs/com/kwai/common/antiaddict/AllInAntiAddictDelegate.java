// Stand-in for the SDK's anti-addiction delegate, which the game implements.
package com.kwai.common.antiaddict;

public interface AllInAntiAddictDelegate {

    boolean isGaming();

    void forceLogout();

    void didAddictInfoUpdate(AddictionInfo addictionInfo);
}
