// Stand-in for the app's backend: products, buying, orders, holdings, profits, repayment calendar, coupons model.
// A buy creates an UNPAID order and answers a custody url; only StandInServer.completeCustody pays it.
package standin.server;

import standin.server.StandInServer.Req;
import standin.server.Accounts.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.server.StandInServer.DAY;
import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.m;
import static standin.server.StandInServer.r2;

final class Products {
    /** Seeded fields; the sold amount and repaid flag may be seeded too (products closed before the server started). */
    static final class Product {
        int id, collectDays, beginDays;
        String section, name, type, cornerMark, tagDescriptions, note;
        double annualizedReturn, raiseRates, assetTotal, investMinMoney, investLimitMoney;
        transient long begin;
        double sold;
        boolean repaid;
        long end() { return begin + collectDays * DAY; }
    }

    /** A coupon template. redType RETURN_MONEY / CASH_DEDUCTION; type is the display text. */
    static final class Tpl {
        String id, name, type, redType, category;
        double money, minMoney;
        int minDays, effectiveDay;
        boolean superpose;
    }

    static final class Coupon {
        final int id;
        final Tpl t;
        final long start, end;
        Order usedBy;
        Coupon(int id, Tpl t, long start) { this.id = id; this.t = t; this.start = start; this.end = start + t.effectiveDay * DAY; }
        String state() { return usedBy != null ? "IN_USE" : end < System.currentTimeMillis() ? "EXPIRE" : "NOT_USE"; }
    }

    static final class Order {
        int id;
        String no;
        Product p;
        User u;
        double money, couponMoney;
        List<Coupon> coupons;
        long created, repaidAt;
        boolean paid, repaid;
        double profit() { return r2(money * (p.annualizedReturn + p.raiseRates) / 100 * p.collectDays / 365); }
        long due() { return repaid ? repaidAt : p.end(); }
    }

    final StandInServer s;
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Tpl> tpls = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();

    Products(StandInServer s) {
        this.s = s;
        for (Product p : s.seed.products) { p.begin = s.today0 + p.beginDays * DAY; products.put(p.id, p); }
        for (Tpl t : s.seed.couponTemplates) tpls.put(t.id, t);
        s.on("/user/assetProduct/getLast", r -> sections(p -> !p.repaid && remaining(p) > 0, null));
        s.on("/user/assetProduct/getSelected", r -> sections(p -> !p.repaid, r));
        s.on("/user/assetProduct/getDetail", this::detail);
        s.on("/user/assetProduct/getTenderHistory", r -> {
            Product p = product(r.need("assetId"));
            return m("tenderHistory", paid(o -> o.p == p).stream().sorted(Comparator.comparingLong((Order o) -> o.created).reversed())
                    .map(o -> m("createTime", o.created, "mobile", o.u.mobile, "tenderMoney", o.money)).collect(Collectors.toList()));
        });
        s.on("/user/assetProduct/getCompleted", r -> m("assetList", StandInServer.page(list(p -> !p.repaid && remaining(p) <= 0), r, 10)));
        s.on("/user/assetProduct/getReturned", r -> m("assetList", StandInServer.page(list(p -> p.repaid), r, 10)));
        s.on("/user/assetProduct/getAccessableCoupons", r -> {
            User u = r.user();
            Product p = product(r.need("assetId"));
            double money = r.money("tenderMoney");
            return m("accessableCoupons", u.coupons.stream().filter(c -> usable(c, p, money)).map(this::coupon).collect(Collectors.toList()));
        });
        s.on("/user/assetProduct/buyAssetProduct", this::buy);
        s.on("/user/userAsset/orderDetail", this::orderDetail);
        s.on("/user/regularFund/list", r -> {
            User u = r.user();
            boolean hist = "true".equals(r.get("isRePayment"));
            Comparator<Order> c = Comparator.comparingLong(o -> o.created);
            List<Order> l = paid(o -> o.u == u && o.repaid == hist);
            l.sort("true".equals(r.get("isAsc")) ? c : c.reversed());
            return m("total", l.size(), "list", items(StandInServer.page(l, r, 10)));
        });
        s.on("/user/userCenter/futureProfitList", r -> profits(r, false));
        s.on("/user/userCenter/historyProfitList", r -> profits(r, true));
        s.on("/user/userCenter/repaymentCalendar", r -> {
            User u = r.user();
            long t;
            try { t = Long.parseLong(r.need("currentYear")); } catch (NumberFormatException e) { throw fail("时间格式不正确"); }
            int year = date(t).getYear();
            return m("currentTime", System.currentTimeMillis(), "repaymentCalendar", paid(o -> o.u == u && date(o.due()).getYear() == year).stream()
                    .map(o -> m("moneyAndProfit", r2(o.money + o.profit()), "principalMoney", o.money, "profitMoney", o.profit(),
                            "repaymentTime", o.due(), "repaymentStatus", o.repaid)).collect(Collectors.toList()));
        });
        s.on("/user/userCenter/yearStatistic", r -> {
            User u = r.user();
            int year = LocalDate.now().getYear();
            List<Order> l = paid(o -> o.u == u && date(o.due()).getYear() == year);
            TreeSet<Integer> months = new TreeSet<>();
            double expect = 0, already = 0;
            for (Order o : l) {
                months.add(date(o.due()).getMonthValue());
                if (o.repaid) already += o.money + o.profit(); else expect += o.money + o.profit();
            }
            return m("currentTime", System.currentTimeMillis(), "yearStatistic", m("expectMoneyOfYear", r2(expect), "alreadyMoneyOfYear", r2(already), "months", new ArrayList<>(months)));
        });
    }

    // ---- products ----

    double remaining(Product p) { return r2(p.assetTotal - p.sold); }

    Product product(String id) {
        Product p = null;
        try { p = products.get(Integer.parseInt(id.trim())); } catch (NumberFormatException ignored) { }
        if (p == null) throw fail("产品不存在");
        return p;
    }

    /** Both sections; each one paged when the request pages. */
    private Object sections(Predicate<Product> f, Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String sec : new String[]{"NEW", "VIP"}) {
            List<Map<String, Object>> l = list(p -> sec.equals(p.section) && f.test(p));
            d.put(sec.equals("NEW") ? "NewAsset" : "VIPAsset", r == null ? l : StandInServer.page(l, r, 10));
        }
        return d;
    }

    private List<Map<String, Object>> list(Predicate<Product> f) {
        return products.values().stream().filter(f).map(this::asset).collect(Collectors.toList());
    }

    private Map<String, Object> asset(Product p) {
        String status = p.repaid ? "REPAID" : remaining(p) <= 0 ? "FULL" : "COLLECTING";
        return m("id", p.id, "type", p.type, "name", p.name, "cornerMark", p.cornerMark, "tagDescriptions", p.tagDescriptions,
                "annualizedReturn", p.annualizedReturn, "raiseRates", p.raiseRates, "collectDays", p.collectDays,
                "investMinMoney", p.investMinMoney, "assetTotal", p.assetTotal, "alreadyTenderMoney", p.sold,
                "alreadyBuyQuantity", paid(o -> o.p == p).size(), "projectPercent", r2(p.sold * 100 / p.assetTotal),
                "collectBeginTime", p.begin, "collectEndTime", p.end(), "currentTime", System.currentTimeMillis(),
                "projectStatus", status, "collectStatus", status, "typeText", p.repaid ? "已回款" : null);
    }

    private Object detail(Req r) {
        Product p = product(r.need("assetId"));
        User u = r.optUser();
        int click = 1;
        String text = "立即购买";
        if (p.repaid) { click = 2; text = "已回款"; }
        else if (remaining(p) <= 0) { click = 2; text = "已售罄"; }
        else if (u == null) { click = 0; text = "登录后购买"; }
        else if (notNew(p, u)) { click = 2; text = "仅限新手"; }
        Map<String, Object> a = asset(p);
        a.putAll(m("note", p.note, "investLimitMoney", r2(Math.max(0, p.investLimitMoney - (u == null ? 0 : mine(u, p)))),
                "canTenderMoney", remaining(p), "buyable", p.repaid ? "REPAYMENT" : remaining(p) <= 0 ? "SOLD_OUT" : "BUYABLE",
                "assetProductDescUrl", s.base + "/h5/product/" + p.id, "click", click, "text", text));
        return m("assetDetail", a);
    }

    /** New-user products are only for users with no paid order in another product. */
    private boolean notNew(Product p, User u) {
        return "NEW".equals(p.section) && !paid(o -> o.u == u && o.p != p).isEmpty();
    }

    private double mine(User u, Product p) { return paid(o -> o.u == u && o.p == p).stream().mapToDouble(o -> o.money).sum(); }

    List<Order> paid(Predicate<Order> f) { return orders.stream().filter(o -> o.paid && f.test(o)).collect(Collectors.toList()); }

    // ---- buying ----

    private Object buy(Req r) {
        User u = r.user();
        Product p = product(r.need("assetId"));
        double money = r.money("tenderMoney");
        if (!"ACTIVATED".equals(u.activate)) throw fail("请先激活存管账户");
        if (!"BIND".equals(u.bind)) throw fail("请先绑定银行卡");
        List<Coupon> cs = new ArrayList<>();
        String ids = r.get("couponIds");
        if (ids != null) for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Coupon c = u.coupons.stream().filter(x -> String.valueOf(x.id).equals(id.trim())).findFirst().orElse(null);
            if (c == null || !usable(c, p, money)) throw fail("所选红包不可用");
            if (!cs.contains(c)) cs.add(c);
        }
        Order o = new Order();
        o.p = p;
        o.u = u;
        o.money = money;
        o.coupons = cs;
        o.couponMoney = r2(cs.stream().mapToDouble(c -> c.t.money).sum());
        check(o);
        o.id = s.next();
        o.no = "O" + StandInServer.fmt(System.currentTimeMillis(), "yyyyMMdd") + o.id;
        o.created = System.currentTimeMillis();
        orders.add(o);
        return m("url", s.money.custody(u, "BUY", o), "id", o.id, "orderNo", o.no);
    }

    /** Rules checked on buying and again when the custody payment is completed. */
    void check(Order o) {
        Product p = o.p;
        if (p.repaid || remaining(p) <= 0) throw fail("该产品已售罄");
        if (notNew(p, o.u)) throw fail("该产品仅限新手购买");
        if (o.money > remaining(p)) throw fail("购买金额超过剩余可投金额");
        if (o.money < p.investMinMoney && o.money != remaining(p)) throw fail("购买金额不能低于起投金额");
        if (mine(o.u, p) + o.money > p.investLimitMoney) throw fail("超过个人限购金额");
        if (o.coupons.size() > 1 && o.coupons.stream().anyMatch(c -> !c.t.superpose)) throw fail("所选红包不可叠加使用");
        if (o.coupons.stream().anyMatch(c -> c.usedBy != null)) throw fail("所选红包已使用");
        if (o.couponMoney >= o.money) throw fail("红包金额须小于投资金额");
        if (o.u.balance < o.money - o.couponMoney) throw fail("余额不足，请充值");
    }

    /** Custody payment done: the balance pays the amount less the coupons. */
    void pay(Order o) {
        check(o);
        double need = r2(o.money - o.couponMoney);
        o.paid = true;
        o.u.balance = r2(o.u.balance - need);
        o.p.sold = r2(o.p.sold + o.money);
        for (Coupon c : o.coupons) c.usedBy = o;
        s.money.flow(o.u, "GRTZ", need, m("actualPaymentMoney", need, "investMoney", o.money, "projectName", o.p.name, "redEnvelopeMoney", o.couponMoney));
        s.misc.message(o.u, "投资成功", "您已成功投资" + o.p.name + " " + o.money + "元。");
    }

    void repay(int assetId) {
        Product p = products.get(assetId);
        if (p == null) throw new IllegalArgumentException("no product " + assetId);
        p.repaid = true;
        Map<User, double[]> per = new LinkedHashMap<>();
        for (Order o : paid(o -> o.p == p && !o.repaid)) {
            double back = r2(o.money + o.profit());
            o.repaid = true;
            o.repaidAt = System.currentTimeMillis();
            o.u.balance = r2(o.u.balance + back);
            o.u.freeQuota = r2(o.u.freeQuota + back);
            s.money.flow(o.u, "HK", back, m("orderNo", o.no, "principalMoney", o.money, "profitsMoney", o.profit(), "projectName", p.name, "redEnvelopeMoney", o.couponMoney));
            double[] a = per.computeIfAbsent(o.u, k -> new double[2]);
            a[0]++;
            a[1] = r2(a[1] + back);
        }
        per.forEach((u, a) -> {
            s.misc.window(u, "ORDER_RETURN", "您有" + (int) a[0] + "笔投资已回款，共" + a[1] + "元", "{\"orderCount\":" + (int) a[0] + ",\"returnMoney\":" + a[1] + "}");
            s.misc.message(u, "回款通知", p.name + "已回款" + a[1] + "元，已转入账户余额。");
        });
    }

    private Object orderDetail(Req r) {
        User u = r.user();
        String no = r.get("orderNo"), id = r.get("orderId");
        Order o = orders.stream().filter(x -> x.u == u && (no != null ? x.no.equals(no) : String.valueOf(x.id).equals(id))).findFirst()
                .orElseThrow(() -> fail("订单不存在"));
        Map<String, List<Coupon>> byType = o.coupons.stream().collect(Collectors.groupingBy(c -> c.t.redType, LinkedHashMap::new, Collectors.toList()));
        List<Object> info = new ArrayList<>();
        byType.forEach((t, l) -> info.add(m("typePhoto", s.img(t), "redType", t, "redDetailListGroupByType",
                l.stream().map(c -> m("name", c.t.name, "money", c.t.money)).collect(Collectors.toList()))));
        Coupon c0 = o.coupons.isEmpty() ? null : o.coupons.get(0);
        return m("orderDetail", m("name", o.p.name, "type", o.p.type, "annualizedReturn", o.p.annualizedReturn, "raiseRates", o.p.raiseRates,
                "collectEndTime", o.p.end(), "currentTime", System.currentTimeMillis(), "createTime", o.created, "payMethod", "余额支付",
                "orderStatus", o.paid ? "PAID" : "UNPAID", "status", o.repaid, "totalMoney", o.money, "moneyAndProfit", r2(o.money + o.profit()),
                "repaymentType", "到期还本付息", "orderCouponInfo", info, "redEnvelopeName", c0 == null ? null : c0.t.name,
                "redEnvelopeType", c0 == null ? null : c0.t.redType, "redEnvelopePhoto", c0 == null ? null : s.img(c0.t.redType)));
    }

    private Object profits(Req r, boolean hist) {
        User u = r.user();
        long from = time(r.get("startTime"), Long.MIN_VALUE), to = time(r.get("endTime"), Long.MAX_VALUE);
        List<Order> l = paid(o -> o.u == u && o.repaid == hist && o.due() >= from && o.due() <= to);
        Comparator<Order> c = Comparator.comparingLong(Order::due);
        l.sort(hist ? c.reversed() : c);
        return m("total", l.size(), "list", items(StandInServer.page(l, r, 10)));
    }

    private List<Object> items(List<Order> l) {
        return l.stream().map(o -> (Object) m("orderNo", o.no, "type", o.p.type, "name", o.p.name, "totalMoney", o.money, "profit", o.profit(),
                "annualizedReturn", o.p.annualizedReturn, "raiseRates", o.p.raiseRates, "createTime", o.created, "collectEndTime", o.p.end(),
                "haveDays", o.repaid ? o.p.collectDays : (int) Math.min(o.p.collectDays, (System.currentTimeMillis() - o.created) / DAY)))
                .collect(Collectors.toList());
    }

    private static long time(String v, long def) {
        if (v == null || v.trim().isEmpty()) return def;
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v.trim()).getTime(); } catch (ParseException e) { throw fail("时间格式不正确"); }
    }

    static LocalDate date(long t) { return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate(); }

    static long monthStart(int monthsAgo) {
        return LocalDate.now().withDayOfMonth(1).minusMonths(monthsAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Amounts shown in the user centre and my assets. */
    Map<String, Object> userMoney(User u) {
        double hold = 0, pending = 0, acc = 0, yesterday = 0;
        for (Order o : paid(o -> o.u == u)) {
            if (o.repaid) { acc += o.profit(); continue; }
            hold += o.money;
            pending += o.profit();
            if (o.created < s.today0) yesterday += o.money * (o.p.annualizedReturn + o.p.raiseRates) / 100 / 365;
        }
        return m("balanceMoney", u.balance, "holdlMoney", r2(hold), "tomorrowMoney", r2(pending), "accumulateMoney", r2(acc),
                "totalMoney", r2(u.balance + hold + pending), "frozenMoney", 0.0, "yesterdayMoney", r2(yesterday));
    }

    boolean vip(User u) { return paid(o -> o.u == u).stream().mapToDouble(o -> o.money).sum() >= s.seed.vipMinInvest; }

    // ---- coupons ----

    Coupon grant(User u, String tplId) {
        Coupon c = new Coupon(s.next(), tpls.get(tplId), System.currentTimeMillis());
        u.coupons.add(c);
        return c;
    }

    boolean usable(Coupon c, Product p, double money) {
        long now = System.currentTimeMillis();
        return "NOT_USE".equals(c.state()) && c.start <= now && money >= c.t.minMoney && p.collectDays >= c.t.minDays;
    }

    Map<String, Object> coupon(Coupon c) {
        String st = c.state();
        return m("couponId", c.id, "couponMoney", c.t.money, "couponType", c.t.type, "couponName", c.t.name, "allowSuperpose", c.t.superpose,
                "effectiveDay", c.t.effectiveDay, "productInvestMinMoney", c.t.minMoney, "productInvestMinDays", c.t.minDays,
                "specialCategoryIdDesc", c.t.category, "lifeStartTime", c.start, "lifeEndTime", c.end,
                "couponStatus", st.equals("NOT_USE") ? "01" : st.equals("IN_USE") ? "02" : "03",
                "couponStatusDesc", st.equals("NOT_USE") ? "未使用" : st.equals("IN_USE") ? "已使用" : "已过期");
    }
}
