/*
 * String identifiers for the app's H5 pages, one per topic; each constant's comment gives the page
 * it names.
 */
package com.lanvaria.lqb.utils;

/**
 * Interface fields are implicitly public static final, so callers read these keys as H5Config.X
 * without an instance. The values are case-sensitive identifiers, and changing one changes what
 * every caller sends.
 */
public interface H5Config {
    /**
     * 关于我们
     */
    String ABOUT_LQB = "aboutLqb";
    /**
     * 银行限额
     */
    String BANK_QUOTA_EXPLAIN = "bankQuotaExplain";
    /**
     * 优惠券说明
     */
    String COUPON_EXPLAIN = "couponExplain";
    /**
     * 好友注册
     */
    String FRIEND_REGISTER = "friendRegister";
    /**
     * 帮助中心
     */
    String HELP_CENTER = "helpCenter";
    /**
     * 媒体报道
     */
    String MEIDIA_REPORTS = "meidiaReports";
    /**
     * 密码优惠劵规则
     */
    String PASSWORD_COUPON_RULE = "passwordCouponRule";
    /**
     * 私人定制服务/服务特色
     */
    String PERSONAL_SERVE = "personalServe";
    /**
     * 安全保障
     */
    String SAFETY_GUARANTEE = "safetyGuarantee";
    /**
     * 精选活动
     */
    String SELECTED_ACTIVITY = "selectedActivity";
    /**
     * 注册/用户协议
     */
    String USER_PROTOCOL = "userProtocol";
    /**
     * 版本说明
     */
    String VERSION_INTRODUCTION = "versionIntroduction";
    /**
     * 银行列表
     */
    String BANK_LIST = "bankList";

    /**
     * 项目详情
     */
    String PROJECT_DETAILS = "projectDetails";
    /**
     * 注册协议
     */
    String REGISTER_AGREEMENT = "registerAgreement";

    /**
     * 提现
     */
    String WITH_DRAW = "withDraw";

}
