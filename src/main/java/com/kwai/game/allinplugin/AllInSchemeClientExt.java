/*
 * Keeps the registered URI schemes and one listener in static fields, then passes a link's query
 * parameters, path and scheme to that listener. init must run before parseScheme, since until then
 * the scheme list is empty and every link is dropped before the listener is touched.
 */
package com.kwai.game.allinplugin;

import android.content.Intent;
import android.net.Uri;

import com.kwai.opensdk.AllInSchemeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用链接解析：游戏注册过的 scheme 的链接交给监听
 */
public class AllInSchemeClientExt {

    private static List<String> schemes = new ArrayList<>();

    private static AllInSchemeListener listener;

    public static void init(List<String> schemeList, AllInSchemeListener schemeListener) {
        schemes = schemeList;
        listener = schemeListener;
    }

    /**
     * Links without data, or of a scheme that was not registered, are ignored.
     */
    public static void parseScheme(Intent intent) {
        Uri data = intent.getData();
        if (data == null || !schemes.contains(data.getScheme())) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Each query name maps to its first value. For host home, path /gameCenter and query
        // from=push, the listener gets {from=push} and the path /gameCenter, without the host.
        for (String name : data.getQueryParameterNames()) {
            params.put(name, data.getQueryParameter(name));
        }
        listener.onResult(params, data.getPath(), data.getScheme());
    }
}
