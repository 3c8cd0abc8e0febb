package cn.sharesdk.sina.weibo;

/**
 * Stand-in for the ShareSDK SinaWeibo platform (cn.sharesdk.sina.weibo),
 * which no registry in reach serves: only its name, used to pick the share target.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
