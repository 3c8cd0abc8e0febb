// Stand-in for the app's backend server (every host the app calls is an alias of this one server).
// Core: HTTP, routing by path, envelope, sign check, tokens, placeholder images and the test API.
// In-memory state only, seeded from stubs/server/seed.json (what an operator would publish).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {
    static final String APP_SECRET = "lqb-standin-secret";
    static final long DAY = 86400000L;
    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();

    /** What an operator publishes; read from seed.json. */
    static final class Seed {
        int tokenHours, codeMinutes;
        double minRecharge, minWithdraw, withdrawFeeRate, vipMinInvest;
        String[] registerCoupons;
        Misc.Version version;
        Map<String, String> invite;
        List<Products.Product> products;
        List<Products.Tpl> couponTemplates;
        List<Misc.Command> commands;
        List<Misc.Banner> banners;
        List<Misc.Notice> notices;
        List<Misc.Activity> activities;
        Map<String, Misc.Page> h5;
        List<Money.Bank> banks;
        JsonArray regions;
    }

    static final class Fail extends RuntimeException {
        final String code;
        final Object data;
        Fail(String code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    /** A success reply with its own message. */
    static final class Ok {
        final String msg;
        final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static final class Tok {
        final Accounts.User u;
        long expiry;
        boolean revoked;
        Tok(Accounts.User u, long expiry) { this.u = u; this.expiry = expiry; }
    }

    /** One request: its form/query fields and the token's user. */
    static final class Req {
        final StandInServer s;
        final Map<String, String> p;
        Req(StandInServer s, Map<String, String> p) { this.s = s; this.p = p; }
        String get(String k) { return p.get(k); }
        String need(String k) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) throw fail("缺少参数" + k);
            return v.trim();
        }
        int num(String k, int def) {
            try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; }
        }
        double money(String k) {
            try { return Double.parseDouble(need(k)); } catch (NumberFormatException e) { throw fail("金额格式不正确"); }
        }
        Accounts.User optUser() { return s.tokenUser(p.get("token")); }
        Accounts.User user() {
            Accounts.User u = optUser();
            if (u == null) throw new Fail("401", "登录已失效，请重新登录", null);
            return u;
        }
    }

    final HttpServer http;
    final ExecutorService pool;
    final String base;
    final Seed seed;
    final long today0;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    int seq = 1000;
    final Accounts acc;
    final Products prod;
    final Money money;
    final Misc misc;

    private StandInServer(int port) throws IOException {
        seed = GSON.fromJson(Files.readString(Paths.get(System.getProperty("lqb.seed", "stubs/server/seed.json"))), Seed.class);
        today0 = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        acc = new Accounts(this);
        prod = new Products(this);
        money = new Money(this);
        misc = new Misc(this);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    // ---- test / start API ----

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last verify code "sent" to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        Accounts.Code c = acc.codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** Marks a custody operation done (by its url or id): recharge credited, order paid, card bound, ... */
    public synchronized void completeCustody(String urlOrId) { money.complete(urlOrId); }

    /** The url of the latest custody operation started by this mobile's user, or null. */
    public synchronized String lastCustodyUrl(String mobile) {
        Accounts.User u = acc.byMobile.get(mobile);
        return u == null || u.lastOp == null ? null : money.url(u.lastOp);
    }

    /** Makes this user's tokens expired (a refresh with them still works). */
    public synchronized void expireTokens(String mobile) {
        tokens.values().stream().filter(t -> t.u.mobile.equals(mobile)).forEach(t -> t.expiry = System.currentTimeMillis() - 1);
    }

    /** Makes this user's tokens invalid (every call with them, refresh included, answers "401"). */
    public synchronized void invalidateTokens(String mobile) {
        tokens.values().stream().filter(t -> t.u.mobile.equals(mobile)).forEach(t -> t.revoked = true);
    }

    /** Publishes a new current app version. */
    public synchronized void setVersion(int versionCode, String versionName, boolean updateForce) {
        seed.version.versionCode = versionCode;
        seed.version.versionName = versionName;
        seed.version.updateForce = updateForce;
    }

    /** The operator repays a product: principal and profit go to each buyer's balance. */
    public synchronized void repay(int assetId) { prod.repay(assetId); }

    /** The operator sends this mobile's user a message. */
    public synchronized void message(String mobile, String title, String content) { misc.message(acc.byMobile.get(mobile), title, content); }

    /** The operator grants this mobile's user a coupon of the template, issued daysAgo days ago. */
    public synchronized void grantCoupon(String mobile, String template, int daysAgo) {
        acc.byMobile.get(mobile).coupons.add(new Products.Coupon(next(), prod.tpls.get(template), System.currentTimeMillis() - daysAgo * DAY));
    }

    public static void main(String[] a) {
        StandInServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println("Stand-in server at " + s.baseUrl());
    }

    // ---- HTTP ----

    void on(String path, Function<Req, Object> f) { routes.put(path, f); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) parse(body, p);
            byte[] out;
            String type = "text/html;charset=UTF-8";
            synchronized (this) {
                if (path.startsWith("/img/")) {
                    out = png(path.hashCode() & 0xffffff);
                    type = "image/png";
                } else if (path.startsWith("/photo/")) {
                    Accounts.User u = acc.byId.get(path.substring(7));
                    out = u != null && u.photo != null ? u.photo : png(0xcccccc);
                    type = u != null && u.photo != null ? "image/jpeg" : "image/png";
                } else if (path.startsWith("/custody/")) {
                    out = page(money.page(path.substring(9)));
                } else if (path.startsWith("/h5/")) {
                    out = page(misc.page(path.substring(4)));
                } else {
                    Map<String, Object> reply = call(path, p);
                    System.out.println("[standin] " + path + " -> " + reply.get("code") + " " + reply.get("message"));
                    out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                    type = "application/json;charset=UTF-8";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    Map<String, Object> call(String path, Map<String, String> p) {
        Function<Req, Object> f = routes.get(path);
        try {
            if (f == null) throw new Fail("404", "接口不存在", null);
            if (p.containsKey("sign") && !p.get("sign").equals(sign(p))) throw new Fail("400", "签名错误", null);
            Object d = f.apply(new Req(this, p));
            String msg = "成功";
            if (d instanceof Ok) { msg = ((Ok) d).msg; d = ((Ok) d).data; }
            return env("200", msg, true, d);
        } catch (Fail e) {
            return env(e.code, e.getMessage(), false, e.data);
        }
    }

    private static Map<String, Object> env(String code, String message, boolean ok, Object data) {
        return m("code", code, "message", message, "successFlag", ok, "data", data);
    }

    /** Keys sorted, "sign" and nulls skipped, "k=v" joined by "&", then "&key=" + secret; MD5 upper case. */
    static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(p).forEach((k, v) -> {
            if (v == null || k.equals("sign")) return;
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(v);
        });
        return md5(sb.append("&key=").append(APP_SECRET).toString()).toUpperCase();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tokens ----

    String issue(Accounts.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Tok(u, System.currentTimeMillis() + seed.tokenHours * 3600000L));
        return t;
    }

    Accounts.User tokenUser(String t) {
        Tok k = t == null ? null : tokens.get(t);
        return k == null || k.revoked || k.expiry < System.currentTimeMillis() ? null : k.u;
    }

    // ---- helpers shared by the areas ----

    int next() { return ++seq; }

    static Fail fail(String msg) { return new Fail("300", msg, null); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(new Date(t)); }

    static String mask(String mobile) { return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile; }

    String img(String name) { return base + "/img/" + name + ".png"; }

    String photoUrl(Accounts.User u) { return base + "/photo/" + u.id + (u.photo == null ? "" : "?v=" + u.photoVer); }

    /** 1-based pageNum (0 counts as 1) and pageSize. */
    static <T> List<T> page(List<T> l, Req r, int size) {
        int n = Math.max(1, r.num("pageNum", 1)), z = Math.max(1, r.num("pageSize", size));
        return new ArrayList<>(l.subList(Math.min(l.size(), (n - 1) * z), Math.min(l.size(), n * z)));
    }

    /** Cursor paging over an id-ascending list: itemIndex 0 = newest page, else ids below it; ascending. */
    static <T> List<T> cursor(List<T> asc, ToIntFunction<T> id, Req r) {
        int idx = r.num("itemIndex", 0), size = Math.max(1, r.num("pageSize", 10));
        List<T> l = new ArrayList<>();
        for (T x : asc) if (idx == 0 || id.applyAsInt(x) < idx) l.add(x);
        return new ArrayList<>(l.subList(Math.max(0, l.size() - size), l.size()));
    }

    static byte[] page(String html) { return html == null ? null : html.getBytes(StandardCharsets.UTF_8); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A 16x16 solid-colour PNG. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 16; y++) {
                    z.write(0);
                    for (int x = 0; x < 16; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(o, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] d) throws IOException {
        DataOutputStream out = new DataOutputStream(o);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        out.writeInt(d.length);
        out.write(t);
        out.write(d);
        out.writeInt((int) crc.getValue());
    }
}
