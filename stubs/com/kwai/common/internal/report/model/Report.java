// Stand-in for the SDK's event reports: what the report server would receive goes to the log.
package com.kwai.common.internal.report.model;

import android.util.Log;

import com.kwai.common.internal.config.CommonConfig;

import org.json.JSONObject;

import java.util.Map;

public class Report {

    public static void report(String event, Map<String, ?> params) {
        Log.i("AllInSDK", String.format("report %s %s userId: %s",
                event, new JSONObject(params), CommonConfig.getInstance().getUserId()));
    }
}
