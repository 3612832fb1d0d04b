package cn.sharesdk.framework;

// Stand-in for ShareSDK's PlatformDb: the signed-in user of a Platform (empty until a sign-in completes).
public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
