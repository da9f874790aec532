// Stand-in for the SDK's spring festival activity: runs the task of a link under its uri.
package com.kwai.common.sf;

import android.content.Intent;
import android.net.Uri;

import com.kwai.common.internal.report.model.Report;

import java.util.HashMap;
import java.util.Map;

public class SFManager {

    private static final SFManager INSTANCE = new SFManager();

    private String uri;

    public interface InitHandler {
        void initSuccess();
    }

    public static SFManager getInstance() {
        return INSTANCE;
    }

    public void init(String uri, InitHandler handler) {
        this.uri = uri;
        handler.initSuccess();
    }

    public void doTask(Intent intent) {
        Uri data = intent.getData();
        if (uri == null || data == null || !data.toString().startsWith(uri)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : data.getQueryParameterNames()) {
            params.put(name, data.getQueryParameter(name));
        }
        Report.report("sf_task", params);
    }
}
