// Stand-in for the SDK's listener of the account: sign-in, switch, sign-out and binding.
package com.kwai.common.user;

import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;

public interface AllInUserListener {

    void onSuccess(AccountModel account);

    void onError(int code, String msg);

    void onLogout();

    void onSwitchAccount(AccountModel account);

    void onQueryResult(String result);

    void onBindResult(int code, BindResult bindResult);

    void onUnBindResult(int code, BindResult bindResult);
}
