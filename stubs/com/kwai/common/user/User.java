// Stand-in for the SDK's signed-in user.
package com.kwai.common.user;

public class User {

    public long uid;
    public String ksOpenId;
    public boolean anonymous;
    public boolean certificated;
    public boolean adult;
}
