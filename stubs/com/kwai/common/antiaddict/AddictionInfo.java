// Stand-in for the SDK's anti-addiction state of the signed-in user.
package com.kwai.common.antiaddict;

public class AddictionInfo {

    private final int status;
    private final String message;
    private final boolean canClose;
    private final int interval;

    public AddictionInfo(int status, String message, boolean canClose, int interval) {
        this.status = status;
        this.message = message;
        this.canClose = canClose;
        this.interval = interval;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public int getInterval() {
        return interval;
    }
}
