// Stand-in for the SDK's listener of app links.
package com.kwai.opensdk;

import java.util.Map;

public interface AllInSchemeListener {

    void onResult(Map<String, String> params, String path, String scheme);
}
