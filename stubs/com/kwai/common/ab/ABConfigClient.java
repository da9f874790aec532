// Stand-in for the SDK's AB test client: the config is the settings allin.ab.KEY.
package com.kwai.common.ab;

import java.util.ArrayList;
import java.util.List;

public class ABConfigClient {

    private static final String PREFIX = "allin.ab.";
    private static final ABConfigClient INSTANCE = new ABConfigClient();

    public static ABConfigClient getInstance() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return !keys().isEmpty();
    }

    public Object getValue(String key) {
        return System.getProperty(PREFIX + key);
    }

    public void setABConfigChangeListener(ABConfigChangeListener listener) {
        listener.addEffectiveImmediatelyKey(keys());
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                keys.add(name.substring(PREFIX.length()));
            }
        }
        return keys;
    }
}
