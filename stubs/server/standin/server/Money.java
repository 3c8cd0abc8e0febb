// Stand-in for the app's backend: balance, fund flows, recharge, withdraw, bank card and custody account.
// Money through the bank custody is a billing service: replies carry a url to a plain stand-in custody page that
// completes nothing. Only a test's call of StandInServer.completeCustody marks an operation done.
package standin.server;

import standin.server.StandInServer.Req;
import standin.server.Accounts.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.server.StandInServer.DAY;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.m;
import static standin.server.StandInServer.r2;

/**
 * Registers balance, flow, recharge, withdraw and bank-card handlers on the shared StandInServer.
 * Handlers that would move money or change the card or account only check their preconditions and
 * queue an Op through custody, which returns that Op's url. The state change itself (balance, flow
 * record, card, activation) happens later in complete, which finds the Op by the last path segment
 * of the given url and marks it done only when its case ran without a failure.
 */
final class Money {
    static final class Bank {
        String code, name;
        String[] bins;
        double singleQuota, dayQuota;
    }

    static final class Card {
        final Bank bank;
        final String no, mobile;
        Card(Bank bank, String no, String mobile) { this.bank = bank; this.no = no; this.mobile = mobile; }
    }

    static final class Flow {
        String no, type;
        long time;
        double money;
        Map<String, Object> detail;

        /** A record is written only once its operation has gone through. */
        String status() { return TYPES.get(type) + "成功"; }
    }

    /** A custody operation waiting for completeCustody. */
    static final class Op {
        String id, kind;
        User u;
        Object ref;
        boolean done;
    }

    static final Map<String, String> TYPES = Map.of("GRCZ", "充值", "GRTX", "提现", "GRTZ", "投资", "HK", "回款", "XZDF", "工资");
    static final Map<String, String> KINDS = Map.of("RECHARGE", "充值", "WITHDRAW", "提现", "BUY", "购买产品", "ACTIVATE", "激活存管账户",
            "FIRST_BIND", "绑定银行卡", "SECOND_BIND", "绑定银行卡", "UNBIND", "解绑银行卡", "BANK_PHONE", "修改预留手机号", "TRADE_PWD", "修改交易密码");

    final StandInServer s;
    final Map<String, Op> ops = new LinkedHashMap<>();

    Money(StandInServer s) {
        this.s = s;
        s.on("/user/money/money", r -> { User u = r.user(); return m("money", u.balance, "freeQuota", u.freeQuota); });
        s.on("/user/money/sixProfit", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = 5; i >= 0; i--) {
                long from = Products.monthStart(i), to = Products.monthStart(i - 1);
                l.add(m("timestamp", from, "money", r2(s.prod.paid(o -> o.u == u && o.repaid && o.repaidAt >= from && o.repaidAt < to)
                        .stream().mapToDouble(Products.Order::profit).sum())));
            }
            return m("nearSixMonthProfit", l);
        });
        s.on("/user/money/userAccountFlow", r -> {
            User u = r.user();
            String t = r.get("businessType");
            List<Flow> l = new ArrayList<>();
            for (int i = u.flows.size() - 1; i >= 0; i--) if (t == null || t.isEmpty() || t.equals(u.flows.get(i).type)) l.add(u.flows.get(i));
            return m("total", l.size(), "list", StandInServer.page(l, r, 10).stream().map(f -> m("accountRequestNo", f.no, "businessType", f.type,
                    "businessTypeDesc", TYPES.get(f.type), "createTime", f.time, "money", f.money, "tenderStatus", f.status())).collect(Collectors.toList()));
        });
        s.on("/user/money/userAccountFlowDetail", r -> {
            String no = r.need("accountRequestNo");
            Flow f = r.user().flows.stream().filter(x -> x.no.equals(no)).findFirst().orElseThrow(() -> fail("记录不存在"));
            Map<String, Object> d = new LinkedHashMap<>(f.detail);
            d.putAll(m("createTime", f.time, "serialNo", f.no, "tenderStatus", f.status()));
            return m("detail", d);
        });
        s.on("/user/money/recharge", r -> {
            User u = ready(r.user());
            double v = r.money("money");
            if (v < s.seed.minRecharge) throw fail("充值金额不能低于" + s.seed.minRecharge + "元");
            return m("url", custody(u, "RECHARGE", v));
        });
        s.on("/user/money/withdrawFee", r -> {
            double fee = fee(r.user(), withdrawable(r));
            return m("actualMoney", fee, "withdrawFee", fee);
        });
        s.on("/user/money/withdraw", r -> m("url", custody(ready(r.user()), "WITHDRAW", withdrawable(r))));
        s.on("/user/bankManager/getUserBank", r -> {
            User u = r.user();
            Map<String, Object> b = m("userName", u.realName, "idCard", u.idCard, "realCheck", u.realCheck, "openAccount", u.openAccount,
                    "bindBank", u.card != null, "bankCardBindStatus", u.bind, "activateStatus", u.activate);
            if (u.card != null) b.putAll(m("bankCardNumber", u.card.no, "bankCardType", "储蓄卡", "bankMobile", u.card.mobile, "bankCode", u.card.bank.code,
                    "openBankName", u.card.bank.name, "cnShortName", u.card.bank.name, "enShortName", u.card.bank.code, "iconImageUrl", s.img("bank_" + u.card.bank.code)));
            return m("userBank", b);
        });
        s.on("/user/bankManager/queryUnbindCount", r -> m("count", unbinds(r.user())));
        s.on("/user/bankManager/unbind", r -> {
            User u = bound(r.user());
            if (unbinds(u) >= 3) throw fail("30天内最多解绑3次");
            return m("url", custody(u, "UNBIND", null));
        });
        s.on("/user/bankManager/save", r -> m("url", custody(bound(r.user()), "BANK_PHONE", null)));
        s.on("/user/bankManager/firstBind", r -> {
            User u = unbound(r.user());
            if (u.realCheck) throw fail("已实名认证，请直接绑定银行卡");
            String id = r.need("idCard");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
            return m("url", custody(u, "FIRST_BIND", new Object[]{card(r), new String[]{r.need("realName"), id}}));
        });
        s.on("/user/bankManager/secondBind", r -> {
            User u = unbound(r.user());
            if (!u.realCheck) throw fail("请先实名绑卡");
            if (!r.need("realName").equals(u.realName) || !r.need("idCard").equalsIgnoreCase(u.idCard)) throw fail("姓名或身份证号与实名信息不符");
            return m("url", custody(u, "SECOND_BIND", new Object[]{card(r), null}));
        });
        s.on("/user/bankManager/updateTradePwd", r -> {
            User u = r.user();
            if (!"ACTIVATED".equals(u.activate)) throw fail("请先激活存管账户");
            return m("url", custody(u, "TRADE_PWD", null));
        });
        s.on("/user/bankManager/activateAccount", r -> {
            User u = r.user();
            if ("ACTIVATED".equals(u.activate)) throw fail("存管账户已激活");
            return m("url", custody(u, "ACTIVATE", null));
        });
        s.on("/user/userInfo/getAccountStatus", r -> {
            User u = r.user();
            return m("accountStatusVO", m("activateStatus", u.activate, "bankCardBindStatus", u.bind, "bindBank", u.card != null,
                    "openAccount", u.openAccount, "realCheck", u.realCheck));
        });
        s.on("/user/assetProduct/toBuyAssetProduct", r -> {
            User u = r.user();
            return m("userBank", u.card == null ? null : m("account", u.card.no, "bankName", u.card.bank.name, "iconImageUrl", s.img("bank_" + u.card.bank.code),
                            "dayQuota", u.card.bank.dayQuota, "singleQuota", u.card.bank.singleQuota),
                    "isOpenAccount", u.openAccount, "isRealCheck", u.realCheck, "activateStatus", u.activate, "isBindBank", u.card != null,
                    "bankCardBindStatus", u.bind, "balanceMoney", u.balance);
        });
    }

    private static User ready(User u) {
        if (!"ACTIVATED".equals(u.activate)) throw fail("请先激活存管账户");
        return bound(u);
    }

    private static User bound(User u) {
        if (u.card == null) throw fail("请先绑定银行卡");
        return u;
    }

    private static User unbound(User u) {
        if (u.card != null) throw fail("已绑定银行卡");
        return u;
    }

    private double withdrawable(Req r) {
        User u = r.user();
        double v = r.money("money");
        if (v < s.seed.minWithdraw) throw fail("提现金额不能低于" + s.seed.minWithdraw + "元");
        if (v > u.balance) throw fail("提现金额超过可用余额");
        return v;
    }

    /** Money back from investments (freeQuota) is free; the rest pays the channel fee. */
    private double fee(User u, double v) { return r2(Math.max(0, v - u.freeQuota) * s.seed.withdrawFeeRate); }

    private static long unbinds(User u) { return u.unbinds.stream().filter(t -> t > System.currentTimeMillis() - 30 * DAY).count(); }

    private Card card(Req r) {
        String no = r.need("bankCardNo").replace(" ", ""), mobile = r.need("mobile");
        if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        for (Bank b : s.seed.banks) for (String bin : b.bins) if (no.startsWith(bin)) return new Card(b, no, mobile);
        throw fail("暂不支持该银行卡");
    }

    // ---- custody ----

    String custody(User u, String kind, Object ref) {
        Op o = new Op();
        o.id = "C" + s.next();
        o.kind = kind;
        o.u = u;
        o.ref = ref;
        ops.put(o.id, o);
        u.lastOp = o;
        System.out.println("[standin] custody " + kind + " for " + u.mobile + " waits at " + url(o));
        return url(o);
    }

    String url(Op o) { return s.base + "/custody/" + o.id; }

    String page(String id) {
        Op o = ops.get(id);
        if (o == null) return null;
        return StandInServer.html("银行存管（替身页面）", "<p>This is a stand-in custody page for the app's tests. It completes nothing: "
                + KINDS.get(o.kind) + (o.done ? "已完成" : "未完成") + "。</p><p>本页面为测试替身，不会完成任何操作。</p>"
                + "<button onclick=\"window.AndroidWebView.sendData('{&quot;goback&quot;:601}')\">返回</button>");
    }

    void complete(String ref) {
        String id = ref.substring(ref.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
        Op o = ops.get(id);
        if (o == null) throw new IllegalArgumentException("no custody operation " + ref);
        if (o.done) throw new IllegalStateException("custody operation already completed: " + ref);
        User u = o.u;
        try {
            switch (o.kind) {
                case "RECHARGE": {
                    double v = (Double) o.ref;
                    bound(u);
                    u.balance = r2(u.balance + v);
                    flow(u, "GRCZ", v, m("money", v, "bankCard", u.card.no, "bankName", u.card.bank.name));
                    s.misc.message(u, "充值成功", "您已成功充值" + v + "元。");
                    break;
                }
                case "WITHDRAW": {
                    double v = (Double) o.ref;
                    bound(u);
                    if (v > u.balance) throw fail("提现金额超过可用余额");
                    double fee = fee(u, v);
                    u.balance = r2(u.balance - v);
                    u.freeQuota = r2(Math.max(0, u.freeQuota - v));
                    flow(u, "GRTX", v, m("totalMoney", v, "serviceChargeFee", fee, "arrivalMoney", r2(v - fee), "bankCard", u.card.no, "bankName", u.card.bank.name));
                    s.misc.message(u, "提现成功", "您已成功提现" + v + "元，手续费" + fee + "元。");
                    break;
                }
                case "BUY":
                    s.prod.pay((Products.Order) o.ref);
                    break;
                case "ACTIVATE":
                    u.activate = "ACTIVATED";
                    u.openAccount = true;
                    break;
                case "FIRST_BIND":
                case "SECOND_BIND": {
                    unbound(u);
                    Object[] a = (Object[]) o.ref;
                    if (a[1] != null) {
                        String[] real = (String[]) a[1];
                        u.realName = real[0];
                        u.idCard = real[1];
                        u.realCheck = true;
                        u.openAccount = true;
                    }
                    u.card = (Card) a[0];
                    u.bind = "BIND";
                    break;
                }
                case "UNBIND":
                    bound(u);
                    u.card = null;
                    u.bind = "UNBIND";
                    u.unbinds.add(System.currentTimeMillis());
                    break;
                case "TRADE_PWD":
                    u.tradePwd = true;
                    break;
                default: // BANK_PHONE: the new reserved phone is entered on the custody side; nothing changes here.
            }
        } catch (StandInServer.Fail e) {
            throw new IllegalStateException(e.getMessage());
        }
        o.done = true;
    }

    void flow(User u, String type, double money, Map<String, Object> detail) {
        Flow f = new Flow();
        f.no = "F" + StandInServer.fmt(System.currentTimeMillis(), "yyyyMMdd") + s.next();
        f.type = type;
        f.time = System.currentTimeMillis();
        f.money = money;
        f.detail = detail;
        u.flows.add(f);
    }
}
