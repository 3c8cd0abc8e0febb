// Stand-in for the app's backend: accounts - register, login, verify codes, token refresh, logout,
// passwords, change of phone, avatar upload. Verify codes are random and "sent" by printing them to System.out.
package standin.server;

import standin.server.StandInServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.m;

final class Accounts {
    static final class User {
        final String id;
        final long created = System.currentTimeMillis();
        String mobile, password, inviteCode, invitedBy, realName, idCard, activate = "INIT", bind = "UNBIND";
        boolean realCheck, openAccount, tradePwd;
        double balance, freeQuota;
        int score, photoVer;
        byte[] photo;
        Money.Card card;
        Money.Op lastOp;
        LocalDate noSignUntil;
        final TreeMap<LocalDate, int[]> signs = new TreeMap<>();
        final List<Long> unbinds = new ArrayList<>();
        final List<Products.Coupon> coupons = new ArrayList<>();
        final List<Money.Flow> flows = new ArrayList<>();
        final List<Misc.Msg> msgs = new ArrayList<>();
        final List<Map<String, Object>> windows = new ArrayList<>();
        final List<Misc.Addr> addrs = new ArrayList<>();
        final List<int[]> switches = new ArrayList<>();
        User(String id, String mobile, String password) { this.id = id; this.mobile = mobile; this.password = password; }
    }

    static final class Code {
        final String code;
        final long expiry;
        boolean used, checked;
        Code(String code, long expiry) { this.code = code; this.expiry = expiry; }
    }

    final StandInServer s;
    final Map<String, User> byMobile = new LinkedHashMap<>();
    final Map<String, User> byId = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();

    Accounts(StandInServer s) {
        this.s = s;
        s.on("/user/login/toLogin", r -> {
            User u = byMobile.get(r.need("mobile"));
            if (u == null || !u.password.equals(r.need("password"))) throw fail("手机号或密码错误");
            return login(u, 0);
        });
        s.on("/user/register/toRegister", this::register);
        s.on("/user/verify/getVerifyCode", r -> {
            String mobile = mobile(r.need("mobile"));
            if ("PWDRESET".equals(r.get("verifyType"))) registered(mobile);
            else if (byMobile.containsKey(mobile)) throw fail("该手机号已注册");
            return send(mobile);
        });
        s.on("/user/verify/checkVerifyCode", r -> { check(r.need("mobile"), r.need("verifyCode"), false); return null; });
        s.on("/user/userInfo/forgetPassword", r -> {
            User u = registered(r.need("mobile"));
            String pw = pw(r.need("password"));
            check(u.mobile, r.need("verifyCode"), true);
            u.password = pw;
            return new StandInServer.Ok("密码重置成功", null);
        });
        s.on("/user/login/refreshToken", r -> {
            StandInServer.Tok t = r.get("token") == null ? null : s.tokens.get(r.get("token"));
            if (t == null || t.revoked) throw new StandInServer.Fail("401", "登录已失效，请重新登录", null);
            t.revoked = true;
            String nt = s.issue(t.u);
            return m("token", nt, "expirydate", s.tokens.get(nt).expiry);
        });
        s.on("/user/login/logout", r -> { r.user(); s.tokens.get(r.get("token")).revoked = true; return null; });
        s.on("/user/verify/getVerifyCodeByToken", r -> send(r.user().mobile));
        s.on("/user/verify/checkVerifyCodeByToken", r -> {
            String m = r.user().mobile;
            check(m, r.need("verifyCode"), false);
            codes.get(m).checked = true;
            return null;
        });
        s.on("/user/userInfo/checkPassword", r -> m("checkResult", r.user().password.equals(r.need("password"))));
        s.on("/user/userInfo/updatePassword", r -> {
            User u = r.user();
            if (!u.password.equals(r.need("oldPassword"))) throw fail("原密码错误");
            u.password = pw(r.need("password"));
            return new StandInServer.Ok("修改密码成功", null);
        });
        s.on("/user/userInfo/updatePasswordByCode", r -> {
            User u = r.user();
            String pw = pw(r.need("password"));
            check(u.mobile, r.need("verifyCode"), true);
            u.password = pw;
            return new StandInServer.Ok("修改密码成功", null);
        });
        s.on("/user/userInfo/updateMobileByCode", r -> {
            User u = r.user();
            Code c = codes.get(u.mobile); // the old phone's code, checked by checkVerifyCodeByToken
            if (c == null || !c.checked || c.used || c.expiry < System.currentTimeMillis()) throw fail("请先验证原手机号");
            Object o = changeMobile(u, r);
            c.used = true;
            return o;
        });
        s.on("/user/userInfo/checkMobileRealInfo", r -> { realInfo(r.user(), r.need("realName"), r.need("idCard")); return null; });
        s.on("/user/userInfo/updateMobileByIdCard", r -> {
            User u = r.user();
            realInfo(u, r.need("realName"), r.need("idCard"));
            return changeMobile(u, r);
        });
        s.on("/user/userInfo/uploadPhoto", r -> {
            User u = r.user();
            try {
                u.photo = Base64.getMimeDecoder().decode(r.need("file"));
            } catch (IllegalArgumentException e) {
                throw fail("图片格式不正确");
            }
            u.photoVer++;
            return m("photoUrl", s.photoUrl(u));
        });
    }

    private Object register(Req r) {
        String mobile = mobile(r.need("mobile")), pw = pw(r.need("password")), inv = r.get("inviteCode");
        if (byMobile.containsKey(mobile)) throw fail("该手机号已注册");
        User inviter = null;
        if (inv != null && !inv.isEmpty()) {
            inviter = byMobile.values().stream().filter(x -> x.inviteCode.equalsIgnoreCase(inv)).findFirst().orElse(null);
            if (inviter == null) throw fail("邀请码不存在");
        }
        check(mobile, r.need("verifyCode"), true);
        User u = new User(String.valueOf(s.next()), mobile, pw);
        do {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 6; i++) c.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(StandInServer.RND.nextInt(32)));
            u.inviteCode = c.toString();
        } while (byMobile.values().stream().anyMatch(x -> x.inviteCode.equals(u.inviteCode)));
        u.invitedBy = inviter == null ? null : inviter.id;
        byMobile.put(mobile, u);
        byId.put(u.id, u);
        double cm = 0;
        for (String t : s.seed.registerCoupons) cm += s.prod.grant(u, t).t.money;
        s.misc.message(u, "注册成功", "欢迎加入，已为您发放" + StandInServer.r2(cm) + "元红包。");
        return login(u, cm);
    }

    private Map<String, Object> login(User u, double couponMoney) {
        String t = s.issue(u);
        return m("couponMoney", couponMoney, "expirydate", s.tokens.get(t).expiry, "token", t,
                "user", m("imageUrl", s.photoUrl(u), "isBindBank", "BIND".equals(u.bind), "isRealCheck", u.realCheck,
                        "mobile", u.mobile, "openAccount", u.openAccount, "platformId", "0", "userId", u.id));
    }

    private Object send(String mobile) {
        String c = String.format("%06d", StandInServer.RND.nextInt(1000000));
        long exp = System.currentTimeMillis() + s.seed.codeMinutes * 60000L;
        codes.put(mobile, new Code(c, exp));
        System.out.println("[standin] verify code for " + mobile + ": " + c);
        return new StandInServer.Ok("验证码已发送", m("expiryTime", exp));
    }

    /** Checks the last code sent to this mobile; consume=true uses it up. */
    void check(String mobile, String code, boolean consume) {
        Code c = codes.get(mobile);
        if (c == null || c.used || c.expiry < System.currentTimeMillis() || !c.code.equals(code)) throw fail("验证码错误或已失效");
        if (consume) c.used = true;
    }

    private Object changeMobile(User u, Req r) {
        String m = mobile(r.need("mobile"));
        if (byMobile.containsKey(m)) throw fail("该手机号已注册");
        check(m, r.need("verifyCode"), true);
        byMobile.remove(u.mobile);
        u.mobile = m;
        byMobile.put(m, u);
        return new StandInServer.Ok("修改手机成功", null);
    }

    private static void realInfo(User u, String name, String idCard) {
        if (!u.realCheck || !name.equals(u.realName) || !idCard.equalsIgnoreCase(u.idCard)) throw fail("姓名或身份证号不正确");
    }

    private User registered(String mobile) {
        User u = byMobile.get(mobile);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    /** The app sends passwords as lower-case MD5 hex. */
    private static String pw(String p) {
        if (!p.matches("[0-9a-f]{32}")) throw fail("密码格式不正确");
        return p;
    }
}
