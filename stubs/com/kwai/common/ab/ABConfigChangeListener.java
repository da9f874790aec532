// Stand-in for the SDK's listener of AB test config changes.
package com.kwai.common.ab;

import java.util.List;

public interface ABConfigChangeListener {

    void addEffectiveImmediatelyKey(List<String> keys);
}
