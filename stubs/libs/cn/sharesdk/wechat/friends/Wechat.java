package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the ShareSDK Wechat platform (cn.sharesdk.wechat.friends),
 * which no registry in reach serves: only its name, used to pick the share target.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
