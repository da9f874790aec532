// Stand-in for the SDK's listener of the user info query.
package com.kwai.common.user;

public interface AllInUserInfoListener {

    void onResult(User user);
}
