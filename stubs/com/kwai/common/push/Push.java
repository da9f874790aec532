// Stand-in for the SDK's push service: registers at once with a fresh token.
package com.kwai.common.push;

import java.util.UUID;

public class Push {

    private static final String PUSH_NAME = "allin";

    public static void registerPush(AllInPushListener listener) {
        listener.onRegisterResult(PUSH_NAME, true, 0);
        listener.onTokenAvailable(PUSH_NAME, UUID.randomUUID().toString());
    }
}
