// Stand-in for the SDK's common config: keeps the game's user id for the reports.
package com.kwai.common.internal.config;

public class CommonConfig {

    private static final CommonConfig INSTANCE = new CommonConfig();

    private String userId;

    public static CommonConfig getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
