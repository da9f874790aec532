// Stand-in for the SDK's sensitive word check: finds the given words in the content.
package com.kwai.opensdk.kwaigame.client;

import com.kwai.opensdk.kwaigame.client.listener.SensitiveListener;
import com.kwai.opensdk.kwaigame.client.model.SensitiveResult;

import java.util.ArrayList;
import java.util.List;

public class Sensitive {

    public static void isSensitiveWord(String content, List<String> words, SensitiveListener listener) {
        SensitiveResult result = new SensitiveResult();
        if (content == null || content.isEmpty()) {
            result.code = -1;
            result.msg = "content is empty";
        } else {
            result.words = new ArrayList<>();
            if (words != null) {
                for (String word : words) {
                    if (content.contains(word)) {
                        result.words.add(word);
                    }
                }
            }
        }
        listener.OnResult(result);
    }
}
