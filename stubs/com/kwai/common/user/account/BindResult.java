// Stand-in for the SDK's result of binding a visitor to a full account.
package com.kwai.common.user.account;

public class BindResult {
}
