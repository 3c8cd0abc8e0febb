package cn.sharesdk.wechat.moments;

/**
 * Stand-in for the ShareSDK WechatMoments platform (cn.sharesdk.wechat.moments),
 * which no registry in reach serves: only its name, used to pick the share target.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
