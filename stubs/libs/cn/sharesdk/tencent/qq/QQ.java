package cn.sharesdk.tencent.qq;

/**
 * Stand-in for the ShareSDK QQ platform (cn.sharesdk.tencent.qq),
 * which no registry in reach serves: only its name, used to pick the share target.
 */
public class QQ {
    public static final String NAME = "QQ";
}
