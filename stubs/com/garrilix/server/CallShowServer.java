// Stands in for the app's own server (its HTTP API), which can't be had: a small HTTP server on
// 127.0.0.1 that answers the endpoints the client calls, in the client's envelope and response
// encryption, from its own catalogue file (catalogue.json next to this file) and its media/ folder.
package com.garrilix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start: {@link #start(File)} (port chosen free; sets the client's setting "callshow.server"), or
 * main(port) for a run. Envelope: {"status":200,"msg":"ok","result":"{server_token,data,poiuhjkl}"}
 * where data is the payload, AES/CBC/PKCS5 with key number poiuhjkl and IV server_token, Base64.
 * Failures: status 11005 (account deregistered), 11004 (bad parameters), 80001 (not allowed).
 */
public class CallShowServer {
    public static final String DEFAULT_CATALOGUE = "stubs/com/garrilix/server/catalogue.json";
    private static final String[] KEYS = {"k7Qw2pLm9ZxR4tVb", "Hs3nT8yUe1GdJ6cA", "p0OiWq5XrL2vMb8N"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject catalogue;
    private final File mediaDir;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> ringFavourites = new HashMap<>();
    /** The last SMS code sent to each phone number; tests read it with {@link #smsCode}. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer http;
    private String base;
    private int userCount;

    public CallShowServer(File catalogueFile) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        mediaDir = new File(catalogueFile.getParentFile(), "media");
        for (JsonElement u : catalogue.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("uid").getAsString(), u.getAsJsonObject().deepCopy());
        }
    }

    public static CallShowServer start(File catalogueFile) throws IOException {
        CallShowServer server = new CallShowServer(catalogueFile);
        server.listen(0);
        System.setProperty("callshow.server", server.base);
        return server;
    }

    public static void main(String[] args) throws Exception {
        CallShowServer server = new CallShowServer(new File(System.getProperty("callshow.catalogue", DEFAULT_CATALOGUE)));
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("call-show server at " + server.base);
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "call-show-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** The config that the next api/app/config answers from (toolSwitch, switches, free quota...). */
    public synchronized JsonObject config() {
        return catalogue.getAsJsonObject("config");
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject user(String uid) {
        return users.get(uid);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                File f = new File(mediaDir, new File(path.substring(7)).getName());
                send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0], mime(f.getName()));
            } else if (path.startsWith("/page/") || path.equals("/")) {
                // "/" is the VIP web page (its own routes follow "#")
                JsonElement page = catalogue.getAsJsonObject("pages").get(path.equals("/") ? "vip" : path.substring(6));
                byte[] html = page == null ? new byte[0] : page.getAsString().getBytes(StandardCharsets.UTF_8);
                send(ex, page == null ? 404 : 200, html, "text/html; charset=utf-8");
            } else if (path.startsWith("/api/")) {
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (this) {
                    reply = api(path.substring(5), ex.getRequestHeaders().getFirst("uid"), form);
                }
                send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else {
                send(ex, 404, new byte[0], "text/plain");
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JsonObject api(String endpoint, String uid, Map<String, String> form) throws Exception {
        JsonObject user = uid == null ? null : users.get(uid);
        if (user != null && user.has("deregistered") && user.get("deregistered").getAsBoolean()) {
            return failure(11005, "账号已注销");
        }
        if (user == null) user = newUser();
        String id = user.get("uid").getAsString();
        JsonObject earned = earn(endpoint, user, form);
        if (earned != null) return earned;
        JsonObject fed = feed(endpoint, user, form);
        if (fed != null) return fed;
        switch (endpoint) {
            case "app/config":
                return success(appConfig(user));
            case "video/type":
                return success(categories("categories"));
            case "video/list": {
                // the app asks by a category's targetid (its tab extra) or by its id; the feed's own id lists every video
                String cat = form.get("id");
                boolean feed = catalogue.has("feed_category") && catalogue.get("feed_category").getAsString().equals(cat);
                JsonObject r = page(filter("videos", "category", feed ? null : categoryId("categories", cat), null), form, id);
                // past the last page ("2000") the list is null: the daily banner drops a category whose list comes back null
                JsonObject data = r.getAsJsonObject("data");
                if (data.get("retcode").getAsString().equals("2000")) data.add("data", JsonNull.INSTANCE);
                return success(r);
            }
            case "video/search":
                return success(page(filter("videos", null, null, form.get("word")), form, id));
            case "video/classification": {
                JsonObject data = new JsonObject();
                data.add("cols", categories("categories").getAsJsonObject("data").getAsJsonObject("data").get("cols"));
                data.addProperty("id", "0");
                data.addProperty("name", "分类");
                data.addProperty("type", form.getOrDefault("type", "0"));
                JsonObject r = new JsonObject();
                r.add("data", data);
                r.addProperty("retcode", "0000");
                r.addProperty("total", data.getAsJsonArray("cols").size());
                return success(r);
            }
            case "video/hot_word": {
                JsonArray words = new JsonArray();
                for (JsonElement w : catalogue.getAsJsonArray("hotWords")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("w", w.getAsString());
                    o.add("ics", new JsonArray());
                    words.add(o);
                }
                JsonObject r = new JsonObject();
                r.add("data", words);
                r.addProperty("retcode", "0000");
                return success(r);
            }
            case "video/ranking": {
                // videos by favourites then likes; ringtones by plays, shaped as videos with their sound
                boolean ring = "ring".equals(form.get("kind"));
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : catalogue.getAsJsonArray(ring ? "ringtones" : "videos")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (ring) {
                        o.addProperty("nm", o.get("title").getAsString());
                        o.addProperty("ring_url", o.get("url").getAsString());
                        o.addProperty("pvurl", o.get("imgurl").getAsString());
                        JsonObject song = new JsonObject();
                        song.addProperty("name", o.get("title").getAsString());
                        song.addProperty("singer", o.get("singer").getAsString());
                        o.add("song", song);
                    }
                    items.add(o);
                }
                items.sort((a, b) -> ring
                        ? Integer.compare(b.get("listencount").getAsInt(), a.get("listencount").getAsInt())
                        : storeCount(b.get("id").getAsString()) != storeCount(a.get("id").getAsString())
                        ? Integer.compare(storeCount(b.get("id").getAsString()), storeCount(a.get("id").getAsString()))
                        : Integer.compare(b.get("dz_num").getAsInt(), a.get("dz_num").getAsInt()));
                return success(page(items, form, id));
            }
            case "video/store":
            case "video/store/cancel": {
                // d_type "2" is a like, else keeping; storing sends the video's JSON, cancelling its id
                Set<String> fav = ("2".equals(form.get("d_type")) ? likes : favourites).computeIfAbsent(id, k -> new LinkedHashSet<>());
                String vid = form.getOrDefault("vedio_id", "");
                String json = form.getOrDefault("vedio_data", "");
                if (json.startsWith("{")) vid = JsonParser.parseString(json).getAsJsonObject().get("id").getAsString();
                else if (!json.isEmpty()) vid = json;
                if (find("videos", vid) == null) return failure(11004, "没有这个视频");
                if (endpoint.endsWith("cancel")) fav.remove(vid); else fav.add(vid);
                JsonObject r = new JsonObject();
                r.addProperty("is_store", fav.contains(vid));
                r.addProperty("store_num", storeCount(vid));
                return success(r);
            }
            case "video/like": {
                Set<String> liked = likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
                String vid = form.getOrDefault("vedio_id", "");
                if (!liked.remove(vid)) liked.add(vid);
                JsonObject r = new JsonObject();
                r.addProperty("is_like", liked.contains(vid));
                return success(r);
            }
            case "video/collect": {
                JsonArray list = new JsonArray();
                for (String vid : favourites.getOrDefault(id, new LinkedHashSet<>())) {
                    JsonObject st = new JsonObject();
                    st.addProperty("vedio_id", vid);
                    st.add("vedio_data", video(find("videos", vid), id));
                    list.add(st);
                }
                JsonObject r = new JsonObject();
                r.add("stList", list);
                return success(r);
            }
            case "sound/type":
                return success(categories("soundCategories"));
            case "sound/list":
                // the tool flow's tabs ask by the category's targetid
                return success(page(filter("ringtones", "category", categoryId("soundCategories", form.get("id")), null), form, id));
            case "sound/search":
                return success(page(filter("ringtones", null, null, form.get("word")), form, id));
            case "sound/hot": {
                JsonObject inner = new JsonObject();
                inner.add("data", catalogue.get("hotWords"));
                JsonObject r = new JsonObject();
                r.add("data", inner);
                return success(r);
            }
            case "user/tool": {
                // the "me" page of the flow the config opens (toolSwitch 1: the tool flow), with the rows its view
                // model and page read: links to this server's pages, and the rows that open the app's own screens
                JsonArray rows = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray(config().get("toolSwitch").getAsInt() == 1 ? "tool_about" : "show_about")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    if (row.has("page")) row.addProperty("url", base + "page/" + row.remove("page").getAsString());
                    rows.add(absolute(row));
                }
                JsonObject vip = new JsonObject();
                vip.addProperty("is_vip", user.get("vip").getAsBoolean() ? "1" : "0");
                JsonObject r = new JsonObject();
                r.add("about_list", rows);
                r.addProperty("is_vivo", false);
                r.add("vip", vip);
                r.addProperty("vip_price", config().get("vip_price").getAsString());
                return success(r);
            }
            case "vip/info": {
                JsonObject r = new JsonObject();
                r.addProperty("is_vip", user.get("vip").getAsBoolean() ? "1" : "0");
                r.addProperty("vip_price", config().get("vip_price").getAsString());
                r.addProperty("yuan_price", config().get("vip_price_before").getAsString());
                r.addProperty("vip_num", users.size());
                r.addProperty("vip_xieyi_url", base + "page/agreement");
                r.addProperty("vip_kf_url", base + "page/customer_service");
                r.addProperty("k_t_text", "开通即同意《VIP会员服务协议》，会员客服微信《callshow_kf》");
                return success(r);
            }
            case "pay/wechat": {
                // an order only: the pay SDK takes the payment (its stand-in answers unpaid), and the user stays as is
                JsonObject r = new JsonObject();
                r.addProperty("appid", "callshow");
                r.addProperty("partnerid", "callshow");
                r.addProperty("prepay_id", token());
                r.addProperty("noncestr", RANDOM.nextInt(Integer.MAX_VALUE));
                r.addProperty("package", "Sign=WXPay");
                r.addProperty("sign", token());
                r.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
                return success(r);
            }
            case "pay/alipay": {
                JsonObject r = new JsonObject();
                r.addProperty("payInfo", "out_trade_no=" + token() + "&total_amount=" + config().get("vip_price").getAsString());
                return success(r);
            }
            case "user/free_num": {
                JsonObject r = new JsonObject();
                r.addProperty("free_num", user.get("free_ldx").getAsInt());
                r.addProperty("is_vip", user.get("vip").getAsBoolean());
                return success(r);
            }
            case "user/free_use": {
                int left = user.get("free_ldx").getAsInt();
                if (!user.get("vip").getAsBoolean()) {
                    if (left <= 0) return failure(80001, "免费次数已用完");
                    user.addProperty("free_ldx", left - 1);
                }
                JsonObject r = new JsonObject();
                r.addProperty("free_num", user.get("free_ldx").getAsInt());
                return success(r);
            }
            case "sms/code": {
                String phone = form.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return failure(11004, "手机号格式不正确");
                smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
                return success(new JsonObject());
            }
            case "user/bind_phone": {
                String phone = form.getOrDefault("phone", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(form.get("code"))) return failure(11004, "验证码错误");
                smsCodes.remove(phone);
                user.addProperty("phone", phone);
                return success(new JsonObject());
            }
            case "user/gold": {
                int add = Integer.parseInt(form.getOrDefault("gold", "0"));
                if (add < 0 || add > 1000) return failure(11004, "金币数不对");
                user.addProperty("gold", user.get("gold").getAsInt() + add);
                JsonObject r = new JsonObject();
                r.addProperty("gold", user.get("gold").getAsInt());
                return success(r);
            }
            case "user/withdraw": {
                int amount = Integer.parseInt(form.getOrDefault("gold", "0"));
                int gold = user.get("gold").getAsInt();
                if (amount <= 0 || amount > gold) return failure(11004, "金币不足");
                user.addProperty("gold", gold - amount);
                JsonArray records = user.has("withdrawals") ? user.getAsJsonArray("withdrawals") : new JsonArray();
                JsonObject rec = new JsonObject();
                rec.addProperty("gold", amount);
                rec.addProperty("time", System.currentTimeMillis() / 1000);
                records.add(rec);
                user.add("withdrawals", records);
                JsonObject r = new JsonObject();
                r.addProperty("gold", gold - amount);
                r.add("list", records);
                return success(r);
            }
            case "user/mine": {
                JsonObject r = new JsonObject();
                r.addProperty("uid", id);
                r.addProperty("is_vip", user.get("vip").getAsBoolean());
                return success(r);
            }
            case "user/logout":
                user.addProperty("deregistered", true);
                return success(new JsonObject());
            case "app/money_tab": {
                JsonObject tab = new JsonObject();
                tab.addProperty("is_view", config().get("money_tab").getAsBoolean() ? "1" : "0");
                tab.addProperty("zp_is_view_shou_ye", config().has("money_tab_first") && config().get("money_tab_first").getAsBoolean() ? "1" : "0");
                return success(tab);
            }
            case "app/version": {
                JsonArray versions = catalogue.getAsJsonArray("versions");
                JsonObject latest = absolute(versions.get(versions.size() - 1).getAsJsonObject().deepCopy());
                latest.addProperty("is_new", !latest.get("version").getAsString().equals(form.get("version")));
                return success(latest);
            }
            default:
                return failure(404, "no such endpoint: " + endpoint);
        }
    }

    /**
     * The earn-money tab: the draw feed's gold and red packets, the withdrawal page (tiers, daily
     * count, bindings), withdrawals and their records. Null for other endpoints. The rules the
     * client shows as statuses are kept here too: balance, VIP-only tiers, the daily count, and a
     * bound account (11004) for the chosen way of payment.
     */
    private JsonObject earn(String endpoint, JsonObject user, Map<String, String> form) throws Exception {
        JsonObject earn = catalogue.getAsJsonObject("earn");
        int gold = user.get("gold").getAsInt();
        boolean vip = user.get("vip").getAsBoolean();
        double rate = earn.get("gold_per_yuan").getAsDouble();
        String today = java.time.LocalDate.now().toString();
        if (!today.equals(user.has("withdraw_day") ? user.get("withdraw_day").getAsString() : "")) {
            user.addProperty("withdraw_day", today);
            user.addProperty("withdraw_left", earn.get("withdraw_num").getAsInt());
            user.addProperty("withdraw_extra", 0);
        }
        int left = user.get("withdraw_left").getAsInt(), extra = user.get("withdraw_extra").getAsInt();
        boolean wechat = user.has("wechat") && user.get("wechat").getAsBoolean();
        boolean alipay = user.has("alipay") && user.get("alipay").getAsBoolean();
        JsonObject r = new JsonObject();
        switch (endpoint) {
            case "draw/page":
                r.addProperty("gold", gold);
                r.addProperty("gl_tixian", String.format(java.util.Locale.US, "≈%.2f元", gold / rate));
                r.addProperty("zj_time", earn.get("zj_time").getAsInt());
                r.addProperty("zj_kai_guan", earn.get("zj_kai_guan").getAsInt());
                r.addProperty("zq_tap_num", user.has("first_red") ? 0 : 1);
                return success(r);
            case "draw/page_change":
                user.addProperty("draw_pages", (user.has("draw_pages") ? user.get("draw_pages").getAsInt() : 0) + 1);
                return success(r);
            case "draw/dsp":
                return success(r);
            case "draw/first_red":
            case "draw/circle_red": {
                boolean first = endpoint.endsWith("first_red");
                if (first && user.has("first_red")) return failure(80001, "红包已领取");
                if (first) user.addProperty("first_red", true);
                int add = earn.get(first ? "first_red" : "circle_red").getAsInt();
                user.addProperty("gold", gold + add);
                r.addProperty("gold", add);
                return success(r);
            }
            case "vip/dialog":
                r = absolute(earn.getAsJsonObject("vip_dialog").deepCopy());
                r.addProperty("free_num", user.get("free_ldx").getAsInt());
                return success(r);
            case "withdraw/page": {
                JsonArray tiers = new JsonArray();
                for (JsonElement e : earn.getAsJsonArray("tiers")) tiers.add(e.getAsJsonObject().deepCopy());
                r.addProperty("g_ze_url", base + "page/withdraw_rule");
                r.addProperty("kefu_url", base + "page/customer_service");
                r.addProperty("gl_tixian", gold);
                r.addProperty("gl_tixian_yuan", String.format(java.util.Locale.US, "%.2f", gold / rate));
                r.addProperty("gl_tixian_yuan_vip", String.format(java.util.Locale.US, "%.2f", 2 * gold / rate));
                r.addProperty("is_vip", String.valueOf(vip));
                r.add("l_list", tiers);
                r.addProperty("t_txt1", earn.get("t_txt1").getAsString());
                r.addProperty("t_txt2", earn.get("t_txt2").getAsString());
                r.addProperty("t_txt3", earn.get("t_txt3").getAsString());
                r.addProperty("vip_red", earn.get("vip_red").getAsString());
                r.addProperty("wx_is_bn", String.valueOf(wechat));
                r.addProperty("zf_is_bn", String.valueOf(alipay));
                r.addProperty("ti_xian_num", left);
                JsonObject jindu = new JsonObject();
                jindu.addProperty("start", extra);
                jindu.addProperty("end", earn.get("withdraw_extra").getAsInt());
                r.add("jili_jindu", jindu);
                r.addProperty("is_num", extra < earn.get("withdraw_extra").getAsInt() ? "1" : "0");
                return success(r);
            }
            case "withdraw/apply": {
                JsonObject tier = null;
                for (JsonElement e : earn.getAsJsonArray("tiers")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(form.get("withdraw_id"))) tier = e.getAsJsonObject();
                }
                if (tier == null) return failure(80001, "没有这个提现档位");
                int need = (int) Math.round(tier.get("money").getAsDouble() * rate);
                if (need > gold) return failure(80001, "余额不足");
                if (!tier.get("vip_title").getAsString().isEmpty() && !vip) return failure(80001, "当前提现只对VIP开放");
                if (left <= 0) return failure(80001, "今日提现次数已用完");
                if (!("2".equals(form.get("pay_type")) ? alipay : wechat)) return failure(11004, "请先绑定提现账号");
                user.addProperty("gold", gold - need);
                user.addProperty("withdraw_left", left - 1);
                JsonArray records = user.has("withdrawals") ? user.getAsJsonArray("withdrawals") : new JsonArray();
                JsonObject rec = new JsonObject();
                rec.addProperty("id", records.size() + 1);
                rec.addProperty("gold", need);
                rec.addProperty("money", tier.get("money").getAsString());
                rec.addProperty("status", "提现审核中"); // the row's title on the records page
                rec.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                rec.addProperty("remark", "2".equals(form.get("pay_type")) ? "支付宝提现" : "微信提现");
                records.add(rec);
                user.add("withdrawals", records);
                r.addProperty("money", tier.get("money").getAsDouble());
                r.addProperty("wechat_account", earn.get("kefu_wechat").getAsString());
                r.addProperty("withdraw_tips", vip ? "预计10分钟内到账" : "预计1-3个工作日内到账");
                return success(r);
            }
            case "withdraw/add_num":
                if (extra >= earn.get("withdraw_extra").getAsInt()) return failure(80001, "额外次数已用完");
                user.addProperty("withdraw_extra", extra + 1);
                user.addProperty("withdraw_left", left + 1);
                return success(r);
            case "withdraw/records":
                r.add("flow_list", user.has("withdrawals") ? user.getAsJsonArray("withdrawals") : new JsonArray());
                return success(r);
            case "alipay/auth":
                r.addProperty("authStr", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&scope=kuaijie&target_id=" + user.get("uid").getAsString());
                return success(r);
            case "bind/alipay":
            case "bind/wechat": {
                String key = endpoint.endsWith("alipay") ? "auth_code" : "open_id";
                if (form.getOrDefault(key, "").isEmpty()) return failure(80001, "授权失败");
                user.addProperty(endpoint.substring(5), true);
                return success(r);
            }
            case "verify/yidun":
                r.addProperty("result", false);
                return success(r);
            case "bind/yidun":
                return failure(80001, "本机号码认证不可用");
            default:
                return null;
        }
    }

    /**
     * The newer UI's endpoints: home tabs and selected videos, related videos, the ringtone tab
     * (categories, lists, search, keeping), the user's kept videos and ringtones, the "more" rows,
     * member state and offer, and the VIP prompt's ad-unlocked uses (a daily count). Null for
     * other endpoints. Pages of "ring/search" and "user/mine_*" count from 1, the others from 0.
     */
    private JsonObject feed(String endpoint, JsonObject user, Map<String, String> form) throws Exception {
        String id = user.get("uid").getAsString();
        boolean vip = user.get("vip").getAsBoolean();
        JsonObject r = new JsonObject();
        switch (endpoint) {
            case "home/tabs": {
                JsonArray tabs = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("categories")) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                    tab.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                    tab.addProperty("type", tabs.size() + 1);
                    tabs.add(tab);
                }
                r.add("data_list", tabs);
                return success(r);
            }
            case "home/selected": {
                String type = form.getOrDefault("type", "0");
                JsonArray list = new JsonArray();
                for (JsonObject v : filter("videos", "category", "0".equals(type) ? null : type, null)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("pic", absolute(v.deepCopy()).get("pvurl").getAsString());
                    item.addProperty("des", v.get("nm").getAsString());
                    item.addProperty("like_num", String.valueOf(v.get("dz_num").getAsInt() + likeCount(v.get("id").getAsString())));
                    list.add(item);
                }
                r.add("list", list);
                return success(r);
            }
            case "video/word_list": {
                // the videos that share a label with the given one
                JsonObject of = find("videos", form.getOrDefault("vedio_id", ""));
                if (of == null) return failure(11004, "没有这个视频");
                List<JsonObject> related = new ArrayList<>();
                for (JsonElement e : catalogue.getAsJsonArray("videos")) {
                    for (JsonElement label : e.getAsJsonObject().getAsJsonArray("labels")) {
                        if (of.getAsJsonArray("labels").contains(label)) {
                            related.add(e.getAsJsonObject());
                            break;
                        }
                    }
                }
                return success(page(related, form, id));
            }
            case "ring/classify":
                return success(categories("soundCategories").getAsJsonObject("data"));
            case "ring/list": {
                // the target is a category's id or its targetid
                String target = form.getOrDefault("id", "");
                for (JsonElement c : catalogue.getAsJsonArray("soundCategories")) {
                    if (target.equals(c.getAsJsonObject().get("targetid").getAsString())) target = c.getAsJsonObject().get("id").getAsString();
                }
                return success(page(filter("ringtones", "category", target, null), form, id).getAsJsonObject("data"));
            }
            case "ring/search":
                return success(page(filter("ringtones", null, null, form.get("word")), fromOne(form), id).getAsJsonObject("data"));
            case "ring/store":
            case "ring/store/cancel": {
                Set<String> kept = ringFavourites.computeIfAbsent(id, k -> new LinkedHashSet<>());
                String rid = form.getOrDefault("vedio_id", "");
                if (find("ringtones", rid) == null) return failure(11004, "没有这个铃声");
                if (endpoint.endsWith("cancel")) kept.remove(rid); else kept.add(rid);
                r.addProperty("is_store", kept.contains(rid));
                return success(r);
            }
            case "user/mine_call":
            case "user/mine_ring": {
                boolean ring = endpoint.endsWith("ring");
                List<JsonObject> items = new ArrayList<>();
                for (String k : (ring ? ringFavourites : favourites).getOrDefault(id, new LinkedHashSet<>())) {
                    items.add(find(ring ? "ringtones" : "videos", k));
                }
                JsonObject data = page(items, fromOne(form), id).getAsJsonObject("data");
                for (JsonElement e : data.getAsJsonArray("data")) {
                    e.getAsJsonObject().addProperty("vedio_id", e.getAsJsonObject().get("id").getAsString());
                }
                if (ring) r.add("data", data);
                else {
                    r.add("data", data.get("data"));
                    r.add("total", data.get("total"));
                }
                return success(r);
            }
            case "user/more": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("about")) {
                    JsonObject row = e.getAsJsonObject(), item = new JsonObject();
                    item.add("id", row.get("id"));
                    item.add("text", row.get("text"));
                    item.addProperty("img", base + row.get("icon").getAsString().substring(1));
                    if (row.has("page")) item.addProperty("url", base + "page/" + row.get("page").getAsString());
                    rows.add(item);
                }
                r.add("aboutList", rows);
                return success(r);
            }
            case "user/member":
                r.addProperty("is_member", vip);
                return success(r);
            case "member/red_page":
                r = catalogue.getAsJsonObject("member_red").deepCopy();
                r.addProperty("is_member", vip);
                r.addProperty("is_view_red", !vip);
                return success(r);
            case "vip/tanchuang":
            case "vip/ad_num": {
                // uses a watched ad unlocks, a daily count
                String today = java.time.LocalDate.now().toString();
                if (!today.equals(user.has("ad_day") ? user.get("ad_day").getAsString() : "")) {
                    user.addProperty("ad_day", today);
                    user.addProperty("ad_left", config().get("ad_free_num").getAsInt());
                }
                int left = user.get("ad_left").getAsInt();
                if (endpoint.endsWith("ad_num")) {
                    if (left <= 0) return failure(80001, "今天的次数用完了");
                    user.addProperty("ad_left", --left);
                }
                r.addProperty("num", left);
                r.addProperty("text_two", "看广告可免费设置" + left + "次");
                return success(r);
            }
            default:
                return null;
        }
    }

    /** A form whose page number counts from 1, as page() reads it (from 0). */
    private static Map<String, String> fromOne(Map<String, String> form) {
        Map<String, String> f = new HashMap<>(form);
        f.put("px", String.valueOf(Math.max(0, Integer.parseInt(form.getOrDefault("px", "1")) - 1)));
        return f;
    }

    private int likeCount(String vid) {
        int n = 0;
        for (Set<String> s : likes.values()) if (s.contains(vid)) n++;
        return n;
    }

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        u.addProperty("uid", "u" + (++userCount) + "_" + Long.toString(System.nanoTime(), 36));
        u.addProperty("free_ldx", config().get("free_ldx").getAsInt());
        u.addProperty("gold", 0);
        u.addProperty("vip", false);
        u.addProperty("is_new", 1);
        users.put(u.get("uid").getAsString(), u);
        return u;
    }

    private JsonObject appConfig(JsonObject user) throws Exception {
        JsonObject c = config().deepCopy();
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.get("uid").getAsString());
        data.addProperty("gold", user.get("gold").getAsString());
        data.addProperty("is_vip", user.get("vip").getAsBoolean());
        data.addProperty("is_new", user.get("is_new").getAsInt());
        data.addProperty("is_old", user.get("is_new").getAsInt() == 0);
        data.addProperty("free_ldx", user.get("free_ldx").getAsInt());
        user.addProperty("is_new", 0);
        c.add("userData", data);
        String key = token(), iv = token();
        c.addProperty("poiuythm", key);
        c.addProperty("zxcvbgrew", iv);
        c.addProperty("mnbvhuiop", encrypt(catalogue.get("ads").toString(), key, iv));
        c.addProperty("nhtyujm", true);
        return c;
    }

    private JsonObject categories(String name) {
        JsonArray cols = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(name)) cols.add(absolute(e.getAsJsonObject().deepCopy()));
        JsonObject inner = new JsonObject();
        inner.add("cols", cols);
        JsonObject data = new JsonObject();
        data.add("data", inner);
        data.addProperty("retcode", "0000");
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private String categoryId(String list, String idOrTarget) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("targetid") && c.get("targetid").getAsString().equals(idOrTarget)) return c.get("id").getAsString();
        }
        return idOrTarget;
    }

    private List<JsonObject> filter(String list, String field, String value, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (field != null && value != null && !value.isEmpty() && !value.equals(o.get(field).getAsString())) continue;
            if (word != null && !(o.toString().contains(word))) continue;
            out.add(o);
        }
        return out;
    }

    /** Page px (from 0) of ps items; a page past the end has retcode "2000". */
    private JsonObject page(List<JsonObject> items, Map<String, String> form, String uid) {
        int px = Integer.parseInt(form.getOrDefault("px", "0"));
        int ps = Math.max(1, Integer.parseInt(form.getOrDefault("ps", "10")));
        JsonArray list = new JsonArray();
        for (int i = px * ps; i < Math.min(items.size(), (px + 1) * ps); i++) list.add(video(items.get(i), uid));
        JsonObject data = new JsonObject();
        data.addProperty("retcode", px > 0 && list.size() == 0 ? "2000" : "0000");
        data.addProperty("total", items.size());
        data.add("data", list);
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private JsonObject video(JsonObject item, String uid) {
        JsonObject v = absolute(item.deepCopy());
        String vid = v.get("id").getAsString();
        v.addProperty("is_store", favourites.getOrDefault(uid, new LinkedHashSet<>()).contains(vid) ? "1" : "0");
        v.addProperty("is_dz", likes.getOrDefault(uid, new LinkedHashSet<>()).contains(vid) ? "1" : "0");
        v.addProperty("store_num", String.valueOf(storeCount(vid)));
        if (v.has("title")) { // a ringtone: audiourl and ring_url are its sound, ringUl its colour-ring page; kept per user
            v.addProperty("audiourl", v.get("url").getAsString());
            v.addProperty("ringUl", base + "page/colorRing");
            v.addProperty("ring_url", v.get("url").getAsString());
            v.addProperty("is_store", ringFavourites.getOrDefault(uid, new LinkedHashSet<>()).contains(vid) ? "1" : "0");
        }
        return v;
    }

    private int storeCount(String vid) {
        int n = 0;
        for (Set<String> s : favourites.values()) if (s.contains(vid)) n++;
        return n;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Media paths of the catalogue ("/media/...") become URLs of this server. */
    private JsonObject absolute(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("/media/")) {
                o.addProperty(e.getKey(), base + e.getValue().getAsString().substring(1));
            }
        }
        return o;
    }

    private JsonObject success(JsonObject payload) throws Exception {
        int n = RANDOM.nextInt(3);
        String iv = token();
        JsonObject sealed = new JsonObject();
        sealed.addProperty("server_token", iv);
        sealed.addProperty("data", encrypt(payload.toString(), KEYS[n], iv));
        sealed.addProperty("poiuhjkl", String.valueOf(n + 1));
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("msg", "ok");
        r.addProperty("result", sealed.toString());
        return r;
    }

    private static JsonObject failure(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    private static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String token() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String mime(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
