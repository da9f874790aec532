// Stand-in for the SDK's kinds of sign-in: a full account, or a visitor.
package com.kwai.common.user;

public class UserType {

    public enum Login {
        ACCOUNT, VISITOR
    }
}
