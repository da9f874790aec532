// Stand-in for the SDK's global data: the app market comes from the setting allin.market.
package com.kwai.common;

public class GlobalData {

    public static String getPublishAppMarket() {
        return System.getProperty("allin.market");
    }
}
