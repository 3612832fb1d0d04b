package cn.sharesdk.framework;

// Stand-in for ShareSDK's PlatformDb: the signed-in user of a Platform (empty until a sign-in completes).
public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
