// Stand-in for the ad SDK's handle of a loaded ad.
package com.kwai.allin.ad;

public class ADHandler {

    private final int type;

    public ADHandler(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
