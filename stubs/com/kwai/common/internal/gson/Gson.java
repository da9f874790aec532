// Stand-in for the SDK's repackaged Gson: hands on to com.google.gson.
package com.kwai.common.internal.gson;

import java.lang.reflect.Type;

public class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
