// Stand-in for the SDK's result of a sensitive word check.
package com.kwai.opensdk.kwaigame.client.model;

import java.util.List;

public class SensitiveResult {

    public int code;
    public String msg;
    public List<String> words;
}
