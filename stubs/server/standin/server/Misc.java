// Stand-in for the app's backend: home content (banners, notices, activities, H5 pages, version, regions),
// user centre, daily sign-in, invites, messages, notify switches, addresses, coupons and feedback.
package standin.server;

import standin.server.StandInServer.Req;
import standin.server.Accounts.User;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.server.StandInServer.DAY;
import static standin.server.StandInServer.esc;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.m;
import static standin.server.StandInServer.r2;

/**
 * Registers request handlers on the shared StandInServer in the constructor, and each one answers
 * from seed data or from the requesting User's in-memory state (sign-ins, messages, pop-up
 * windows, switches, addresses, coupons) as maps built by m. The private helpers streak and score
 * drive the sign-in handlers, Money calls message when a custody operation completes, and page
 * renders the H5 pages served under /h5/.
 */
final class Misc {
    static final class Version { int versionCode; String versionName, versionDescribe; boolean updateForce; }
    static final class Page { int id; String name, content; }
    static final class Banner { String title, type, image, page, productId; int daysAgo; }
    static final class Notice { int id, daysAgo; String title, content; }
    static final class Activity { int id, daysAgo, endDays; String title, introduce, detail; }
    /** A command (password) coupon: saying the command grants one coupon of the template, totalNum in all. */
    static final class Command { String id, command, coupon, distributeType; int totalNum; transient List<Object[]> got; }
    static final class Msg { int id; String title, content; long time; boolean read; }
    static final class Addr { String id, province, city, district, address, linkName, mobile; boolean isDefault; long created, updated; }

    final StandInServer s;
    final List<String> feedback = new ArrayList<>();

    Misc(StandInServer s) {
        this.s = s;
        for (Command c : s.seed.commands) c.got = new ArrayList<>();
        s.on("/user/advertisement/getReleased", r -> m("advertisements", s.seed.banners.stream().map(b -> m("title", b.title, "type", b.type,
                "bannerImage", s.img(b.image), "externalUrl", b.page == null ? null : s.base + "/h5/" + b.page, "productId", b.productId,
                "releaseTime", s.today0 - b.daysAgo * DAY, "createBy", "admin")).collect(Collectors.toList())));
        s.on("/user/systemNotice/getReleased", r -> {
            List<Notice> l = new ArrayList<>(s.seed.notices);
            l.sort((a, b) -> a.id - b.id);
            if (r.get("itemIndex") != null) l = StandInServer.cursor(l, n -> n.id, r);
            return m("systemNotices", l.stream().map(this::notice).collect(Collectors.toList()));
        });
        s.on("/user/userh5/type", r -> {
            String type = r.need("eH5Type");
            Page p = s.seed.h5.get(type);
            if (p == null) throw fail("页面不存在");
            return m("h5VO", m("id", p.id, "pid", 0, "name", p.name, "type", type, "url", s.base + "/h5/" + type, "content", p.content, "flag", true));
        });
        s.on("/user/userHelp/currentVersion", r -> {
            Version v = s.seed.version;
            return m("id", v.versionCode, "versionCode", v.versionCode, "versionName", v.versionName, "versionDescribe", v.versionDescribe,
                    "updateForce", v.updateForce, "apkAddress", s.base + "/download/lqb-" + v.versionName + ".apk", "flag", true);
        });
        s.on("/user/userAddress/getList", r -> s.seed.regions);
        s.on("/user/userHelp/suggest", r -> {
            User u = r.user();
            String c = r.need("content");
            if (c.length() > 500) throw fail("反馈内容不能超过500字");
            feedback.add(u.id + " " + r.get("mobile") + " " + c);
            System.out.println("[standin] feedback from " + u.mobile + ": " + c);
            return new StandInServer.Ok("提交成功", null);
        });

        // user centre
        s.on("/user/userCenter/info", r -> {
            User u = r.user();
            List<Products.Coupon> free = u.coupons.stream().filter(c -> "NOT_USE".equals(c.state())).collect(Collectors.toList());
            return m("personInfoVO", m("level", level(u), "levelText", levelText(u), "levelDescUrl", s.base + "/h5/vipLevel", "mobile", u.mobile, "photoUrl", s.photoUrl(u)),
                    "myCouponStatistic", m("couponNum", free.size(), "couponTotalMoney", r2(free.stream().mapToDouble(c -> c.t.money).sum()), "score", u.score),
                    "userMoney", s.prod.userMoney(u));
        });
        s.on("/user/userCenter/infoVO", r -> m("userMoney", s.prod.userMoney(r.user())));
        s.on("/user/account/manage", r -> {
            User u = r.user();
            return m("userAccountVO", m("photoUrl", s.photoUrl(u), "checkBank", u.realCheck ? 1 : 2, "level", level(u), "levelText", levelText(u),
                    "levelDescUrl", s.base + "/h5/vipLevel", "mobile", u.mobile));
        });

        // daily sign-in
        s.on("/user/userSign/sign", r -> m("signToday", r.user().signs.containsKey(LocalDate.now()) ? 1 : 0));
        s.on("/user/userSign/getSignCalendar", r -> {
            User u = r.user();
            YearMonth ym;
            try { ym = YearMonth.parse(r.need("month")); } catch (DateTimeParseException e) { throw fail("月份格式不正确"); }
            int[] t = u.signs.get(LocalDate.now());
            List<Object> cal = new ArrayList<>();
            u.signs.subMap(ym.atDay(1), true, ym.atEndOfMonth(), true).forEach((d, v) -> cal.add(m("reapDays", v[0], "signScore", v[1],
                    "signTime", d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "userId", u.id)));
            int streak = streak(u);
            return m("reapDays", streak, "signScore", t != null ? t[1] : score(streak + 1), "signToday", t != null ? 1 : 0,
                    "totalIntegel", u.score, "signCalendar", cal);
        });
        s.on("/user/userSign/addSign", r -> {
            User u = r.user();
            LocalDate today = LocalDate.now();
            if (u.signs.containsKey(today)) throw fail("今天已经签到过了");
            int days = streak(u) + 1, score = score(days);
            u.signs.put(today, new int[]{days, score});
            u.score += score;
            return new StandInServer.Ok("签到成功", m("reapDays", days, "signScore", score, "signToday", 1, "totalIntegel", u.score));
        });
        s.on("/user/userSign/setNoSignTime", r -> {
            User u = r.user();
            u.noSignUntil = LocalDate.now().plusDays(6);
            return new StandInServer.Ok("已获取一周免签机会", null);
        });

        // invites
        s.on("/user/userInvite/activityUrl", r -> {
            User u = r.user();
            return m("InviteFriend", m("inviteCode", u.inviteCode, "title", s.seed.invite.get("title"), "text", s.seed.invite.get("text"),
                    "photoUrl", s.img("invite"), "inviteUrl", s.base + "/h5/invite/" + u.inviteCode));
        });
        s.on("/user/userInvite/inviteRecords", r -> {
            User u = r.user();
            List<User> l = s.acc.byMobile.values().stream().filter(x -> u.id.equals(x.invitedBy))
                    .sorted((a, b) -> Long.compare(b.created, a.created)).collect(Collectors.toList());
            double total = l.stream().mapToDouble(this::invested).sum();
            return m("totalTenderMoney", String.format("%.2f", total), "inviteRecords", StandInServer.page(l, r, 20).stream()
                    .map(x -> m("mobile", StandInServer.mask(x.mobile), "money", r2(invested(x)), "createTime", StandInServer.fmt(x.created, "yyyy-MM-dd HH:mm:ss")))
                    .collect(Collectors.toList()));
        });

        // messages
        s.on("/user/userWindowMessage/readNew", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> w : r.user().windows) if (w.remove("unread") != null) l.add(w);
            return m("message", l);
        });
        s.on("/user/userMessage/getUserMessages", r -> {
            User u = r.user();
            return m("userMessages", StandInServer.cursor(u.msgs, x -> x.id, r).stream().map(x -> msg(u, x)).collect(Collectors.toList()));
        });
        s.on("/user/userMessage/readAll", r -> {
            r.user().msgs.forEach(x -> x.read = true);
            return m("userMessages", null);
        });
        s.on("/user/messageCenter", r -> {
            User u = r.user();
            Notice n = s.seed.notices.stream().max((a, b) -> a.id - b.id).orElse(null);
            Activity a = s.seed.activities.stream().max((x, y) -> x.id - y.id).orElse(null);
            Map<String, Object> no = n == null ? null : notice(n), ac = a == null ? null : activity(a);
            return m("messageCenter", m("activityUrl", s.base + "/h5/selectedActivity",
                    "unreadQuantity", (int) u.msgs.stream().filter(x -> !x.read).count(),
                    "userMessage", u.msgs.isEmpty() ? null : msg(u, u.msgs.get(u.msgs.size() - 1)), "systemNotice", no, "selectedActivity", ac));
        });

        // notify switches
        s.on("/user/switch/getStatus", r -> {
            User u = r.user();
            return m("switchs", switches(u).stream().map(w -> m("id", w[0], "switchId", w[1], "status", w[2] == 1 ? "ON" : "OFF",
                    "switchName", w[1] == 1 ? "消息通知" : "其他通知", "userId", u.id, "flag", true)).collect(Collectors.toList()));
        });
        s.on("/user/switch/changeStatus", r -> {
            String id = r.need("userSwitchId"), st = r.need("status");
            if (!st.equals("ON") && !st.equals("OFF")) throw fail("状态不正确");
            int[] w = switches(r.user()).stream().filter(x -> String.valueOf(x[0]).equals(id)).findFirst().orElseThrow(() -> fail("开关不存在"));
            w[2] = st.equals("ON") ? 1 : 0;
            return null;
        });

        // addresses
        s.on("/user/userAddress/getAddress", r -> {
            User u = r.user();
            return u.addrs.stream().map(a -> m("id", a.id, "userId", u.id, "province", a.province, "city", a.city, "district", a.district,
                    "address", a.address, "linkName", a.linkName, "mobile", a.mobile, "isDefault", a.isDefault, "flag", true,
                    "createTime", StandInServer.fmt(a.created, "yyyy-MM-dd HH:mm:ss"), "updateTime", StandInServer.fmt(a.updated, "yyyy-MM-dd HH:mm:ss")))
                    .collect(Collectors.toList());
        });
        s.on("/user/userAddress/addAddress", r -> {
            User u = r.user();
            Addr a = new Addr();
            a.id = String.valueOf(s.next());
            a.created = System.currentTimeMillis();
            for (String k : new String[]{"province", "city", "district", "address", "linkName", "mobile"}) r.need(k);
            edit(u, a, r);
            if (u.addrs.isEmpty()) a.isDefault = true;
            u.addrs.add(a);
            return new StandInServer.Ok("添加成功", null);
        });
        s.on("/user/userAddress/updateAddress", r -> { User u = r.user(); edit(u, addr(u, r.need("id")), r); return new StandInServer.Ok("修改成功", null); });
        s.on("/user/userAddress/deleteAddress", r -> { User u = r.user(); u.addrs.remove(addr(u, r.need("id"))); return new StandInServer.Ok("删除成功", null); });

        // coupons
        s.on("/user/usercoupon/getNum", r -> {
            User u = r.user();
            return m("notUse", count(u, "NOT_USE"), "inUse", count(u, "IN_USE"), "expire", count(u, "EXPIRE"));
        });
        s.on("/user/usercoupon/getlist", r -> {
            User u = r.user();
            String st = r.need("couponState");
            List<Products.Coupon> l = new ArrayList<>();
            for (int i = u.coupons.size() - 1; i >= 0; i--) if (st.equals(u.coupons.get(i).state())) l.add(u.coupons.get(i));
            return m("couponVO", StandInServer.page(l, r, 10).stream().map(s.prod::coupon).collect(Collectors.toList()));
        });
        s.on("/user/coupon/receiveCommandCoupon", r -> {
            User u = r.user();
            String cmd = r.need("command");
            Command c = s.seed.commands.stream().filter(x -> x.command.equalsIgnoreCase(cmd)).findFirst()
                    .orElseThrow(() -> new StandInServer.Fail("301302", "口令红包不存在", null));
            Object[] mine = c.got.stream().filter(g -> g[0] == u).findFirst().orElse(null);
            if (mine != null) throw new StandInServer.Fail("301304", "您已领取过该红包", received(u, c, (Products.Coupon) mine[1]));
            if (c.got.size() >= c.totalNum) throw fail("红包已被领完");
            Products.Coupon k = s.prod.grant(u, c.coupon);
            c.got.add(new Object[]{u, k});
            return new StandInServer.Ok("领取成功", received(u, c, k));
        });
        s.on("/user/coupon/couponReceiveRecord", r -> {
            r.user();
            String id = r.need("commandId");
            Command c = s.seed.commands.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("红包不存在"));
            double money = s.prod.tpls.get(c.coupon).money;
            List<Object> l = new ArrayList<>();
            for (int i = c.got.size() - 1; i >= 0; i--) {
                User x = (User) c.got.get(i)[0];
                Products.Coupon k = (Products.Coupon) c.got.get(i)[1];
                l.add(m("money", money, "receiveTime", k.start, "time", StandInServer.fmt(k.start, "MM-dd HH:mm"), "photo", s.photoUrl(x), "mobile", StandInServer.mask(x.mobile)));
            }
            long first = c.got.isEmpty() ? 0 : ((Products.Coupon) c.got.get(0)[1]).start, last = c.got.isEmpty() ? 0 : ((Products.Coupon) c.got.get(c.got.size() - 1)[1]).start;
            return m("distributeType", c.distributeType, "totalMoney", r2(money * c.totalNum), "full", c.got.size() >= c.totalNum,
                    "totalNum", c.totalNum, "pickUpNum", c.got.size(), "spendTime", last - first, "list", l);
        });
    }

    private Map<String, Object> received(User u, Command c, Products.Coupon k) {
        return m("couponReceive", m("userId", u.id, "couponId", String.valueOf(k.id), "money", String.valueOf(k.t.money), "shareType", c.distributeType,
                "useType", k.t.redType, "couponName", k.t.name, "templateId", c.id), "photo", s.photoUrl(u), "mobile", u.mobile);
    }

    private static int count(User u, String st) { return (int) u.coupons.stream().filter(c -> st.equals(c.state())).count(); }

    private String level(User u) { return s.prod.vip(u) ? "VIP" : "NORMAL"; }

    private String levelText(User u) { return s.prod.vip(u) ? "VIP会员" : "普通会员"; }

    private double invested(User u) { return s.prod.paid(o -> o.u == u).stream().mapToDouble(o -> o.money).sum(); }

    /** Points for day n of a streak, by the app's 7-day row: days 1-7 of each hundred give their number, day 100 its own, others 7. */
    private static int score(int days) {
        int d = days % 100;
        return d == 0 ? 100 : d <= 7 ? d : 7;
    }

    /** Consecutive sign-in days still running today: the last sign is today or yesterday, or the gap lies in the no-sign week. */
    private static int streak(User u) {
        if (u.signs.isEmpty()) return 0;
        LocalDate last = u.signs.lastKey(), today = LocalDate.now();
        if (last.equals(today)) return u.signs.get(last)[0];
        for (LocalDate d = last.plusDays(1); d.isBefore(today); d = d.plusDays(1))
            if (u.noSignUntil == null || d.isAfter(u.noSignUntil)) return 0;
        return u.signs.get(last)[0];
    }

    private List<int[]> switches(User u) {
        if (u.switches.isEmpty()) for (int i = 1; i <= 2; i++) u.switches.add(new int[]{s.next(), i, 1});
        return u.switches;
    }

    private static Addr addr(User u, String id) {
        return u.addrs.stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    /** Sets the fields present in the request; isDefault=true clears the other defaults. */
    private static void edit(User u, Addr a, Req r) {
        if (r.get("province") != null) a.province = r.get("province");
        if (r.get("city") != null) a.city = r.get("city");
        if (r.get("district") != null) a.district = r.get("district");
        if (r.get("address") != null) a.address = r.get("address");
        if (r.get("linkName") != null) a.linkName = r.get("linkName");
        if (r.get("mobile") != null) a.mobile = r.get("mobile");
        if (r.get("isDefault") != null) {
            a.isDefault = "true".equals(r.get("isDefault"));
            if (a.isDefault) for (Addr x : u.addrs) if (x != a) x.isDefault = false;
        }
        a.updated = System.currentTimeMillis();
    }

    private Map<String, Object> notice(Notice n) {
        return m("id", n.id, "title", n.title, "content", n.content, "externalUrl", s.base + "/h5/notice/" + n.id, "releaseTime", s.today0 - n.daysAgo * DAY,
                "releaseState", "RELEASED", "type", "NOTICE", "flag", true, "createBy", "admin");
    }

    private Map<String, Object> activity(Activity a) {
        long end = s.today0 + a.endDays * DAY;
        return m("id", a.id, "title", a.title, "introduce", a.introduce, "detail", a.detail, "image", s.img("activity" + a.id),
                "releaseTime", s.today0 - a.daysAgo * DAY, "beginTime", s.today0 - a.daysAgo * DAY, "endTime", end,
                "selectedActivityStatus", end > System.currentTimeMillis() ? "ONGOING" : "FINISHED", "type", "ACTIVITY");
    }

    private Map<String, Object> msg(User u, Msg x) {
        return m("id", x.id, "userId", u.id, "title", x.title, "content", x.content, "type", "SYSTEM", "readStatus", x.read, "flag", true,
                "masageUrl", s.base + "/h5/message/" + u.id + "/" + x.id, "createTime", x.time, "updateTime", x.time);
    }

    void message(User u, String title, String content) {
        Msg x = new Msg();
        x.id = s.next();
        x.title = title;
        x.content = content;
        x.time = System.currentTimeMillis();
        u.msgs.add(x);
    }

    void window(User u, String type, String content, String params) {
        u.windows.add(m("id", s.next(), "messageType", type, "messageContent", content, "params", params, "unread", true));
    }

    /** H5 pages this server serves itself (path after /h5/). */
    String page(String path) {
        String[] p = path.split("/");
        try {
            switch (p[0]) {
                case "product": {
                    Products.Product x = s.prod.product(p[1]);
                    return StandInServer.html(x.name, "<p>" + esc(x.note) + "</p><p>年化" + x.annualizedReturn + "%+" + x.raiseRates + "%，期限" + x.collectDays + "天</p>");
                }
                case "notice": {
                    Notice n = s.seed.notices.stream().filter(x -> String.valueOf(x.id).equals(p[1])).findFirst().orElse(null);
                    return n == null ? null : StandInServer.html(n.title, "<p>" + esc(n.content) + "</p>");
                }
                case "message": {
                    User u = s.acc.byId.get(p[1]);
                    Msg x = u == null ? null : u.msgs.stream().filter(y -> String.valueOf(y.id).equals(p[2])).findFirst().orElse(null);
                    return x == null ? null : StandInServer.html(x.title, "<p>" + esc(x.content) + "</p>");
                }
                case "invite":
                    return StandInServer.html("好友邀请", "<p>邀请码：" + esc(p[1]) + "</p><p>下载应用，注册时填写邀请码即可获得新手红包。</p>");
                default:
            }
        } catch (ArrayIndexOutOfBoundsException | StandInServer.Fail e) {
            return null;
        }
        Page g = s.seed.h5.get(p[0]);
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<p>" + esc(g.content) + "</p>");
        if (p[0].equals("inviteFriend"))
            for (int[] k : new int[][]{{100, 0}, {200, 1}, {300, 2}})
                b.append("<button onclick=\"window.AndroidWebView.sendData('{&quot;goback&quot;:").append(k[0]).append("}')\">")
                        .append(new String[]{"邀请记录", "分享", "二维码"}[k[1]]).append("</button> ");
        if (p[0].equals("bankList"))
            for (Money.Bank k : s.seed.banks) b.append("<p>").append(esc(k.name)).append(" 单笔").append(k.singleQuota).append("万 单日").append(k.dayQuota).append("万</p>");
        return StandInServer.html(g.name, b.toString());
    }
}
