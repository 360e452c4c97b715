// Stand-in for the app's HTTP API server: the state and one handler per endpoint path.
package com.talvonex.hry.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvonex.hry.stub.ApiServer.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

class Api {
    final JsonObject st;
    final Map<String, byte[]> files = new HashMap<>();
    private final ApiServer server;
    private final Random random = new Random();

    Api(JsonObject seed, ApiServer server) {
        this.server = server;
        st = seed;
        long now = now();
        for (String k : new String[]{"sms", "certify"}) st.add(k, new JsonObject());
        for (String k : new String[]{"reports", "forbidden", "uploads"}) st.add(k, new JsonArray());
        for (JsonElement e : st.getAsJsonArray("users"))
            for (String k : new String[]{"follows", "black"}) if (!e.getAsJsonObject().has(k)) e.getAsJsonObject().add(k, new JsonArray());
        for (JsonElement e : st.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("start_time", now + r.remove("start_in").getAsLong());
            JsonArray goods = new JsonArray();
            for (JsonElement id : r.getAsJsonArray("goods")) goods.add(item(id.getAsString()));
            r.add("goods", goods);
            if (r.has("explaining")) explain(r, r.remove("explaining").getAsString());
        }
    }

    JsonElement call(String path, Map<String, String> p, Map<String, byte[]> f) {
        String token = p.getOrDefault("token", "");
        JsonObject u = user(token.isEmpty() ? "demo" : token), a, r;
        JsonArray out = new JsonArray();
        switch (path) {
            case "/lives/anchors/index":
                return anchorInfo(own(u), u);
            case "/lives/anchors/getInfo":
                return anchorInfo(anchor(req(p, "anchor_id")), u);
            case "/lives/anchors/homePage": {
                a = anchor(req(p, "anchor_id"));
                JsonObject home = new JsonObject();
                JsonArray living = new JsonArray(), wait = new JsonArray(), reply = new JsonArray();
                for (JsonObject x : rooms()) {
                    if (x.get("anchor_id").getAsInt() != id(a)) continue;
                    JsonObject c = card(x);
                    int s = status(x);
                    if (s == 101) living.add(c);
                    else if (s == 102) wait.add(c);
                    else if (s == 103) {
                        c.addProperty("start_time", fmt(x.get("start_time").getAsLong()));
                        c.addProperty("replay_url", replayUrl(x));
                        reply.add(c);
                    }
                }
                home.add("living", living);
                home.add("wait", wait);
                home.add("reply", reply);
                return home;
            }
            case "/lives/anchors/apply": {
                String name = req(p, "anchor_name"), phone = req(p, "phone"), avatar = req(p, "anchor_avatar");
                a = anchorOf(u);
                if (a == null) {
                    a = st.getAsJsonObject("new_anchor").deepCopy();
                    a.addProperty("id", next());
                    a.addProperty("token", u.get("token").getAsString());
                    st.getAsJsonArray("anchors").add(a);
                }
                a.addProperty("anchor_name", name);
                a.addProperty("phone", phone);
                a.addProperty("anchor_avatar", avatar);
                a.addProperty("sex", p.getOrDefault("sex", "1"));
                return obj("success", "1");
            }
            case "/lives/anchors/realNameCertify": {
                own(u);
                JsonObject c = new JsonObject();
                c.addProperty("token", u.get("token").getAsString());
                c.addProperty("realname", req(p, "realname"));
                c.addProperty("id_number", req(p, "id_number"));
                String id = "C" + next();
                st.getAsJsonObject("certify").add(id, c);
                JsonObject res = obj("certify_id", id);
                res.addProperty("certify_url", server.url() + "/certify/" + id + "?return_url=" + ApiServer.enc(p.getOrDefault("return_url", "")));
                return res;
            }
            case "/lives/anchors/verifyCertifyResult": {
                a = own(u);
                JsonObject c = st.getAsJsonObject("certify").getAsJsonObject(req(p, "certify_id"));
                boolean ok = c != null && c.get("token").getAsString().equals(u.get("token").getAsString())
                        && (!p.containsKey("realname") || p.get("realname").equals(c.get("realname").getAsString()));
                if (ok) {
                    a.addProperty("is_certify", 1);
                    a.addProperty("status", 1);
                }
                return obj("verify_result", ok ? "1" : "0");
            }
            case "/lives/anchors/editInfo": {
                a = own(u);
                if (!p.containsKey("anchor_name") && !p.containsKey("anchor_avatar") && !p.containsKey("phone"))
                    throw new Fail(400, "nothing to edit");
                if (p.containsKey("anchor_name")) a.addProperty("anchor_name", req(p, "anchor_name"));
                if (p.containsKey("anchor_avatar")) a.addProperty("anchor_avatar", req(p, "anchor_avatar"));
                if (p.containsKey("phone")) {
                    String phone = req(p, "phone");
                    JsonElement code = st.getAsJsonObject("sms").get(phone);
                    if (code == null || !code.getAsString().equals(req(p, "code"))) throw new Fail(1, "验证码错误");
                    st.getAsJsonObject("sms").remove(phone);
                    a.addProperty("phone", phone);
                }
                return out;
            }
            case "/lives/anchors/search": {
                String k = req(p, "keywords").toLowerCase();
                for (JsonElement e : st.getAsJsonArray("anchors")) {
                    a = e.getAsJsonObject();
                    if (a.get("is_certify").getAsInt() != 1 || !a.get("anchor_name").getAsString().toLowerCase().contains(k)) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("anchor_id", id(a));
                    s.add("anchor_avatar", a.get("anchor_avatar"));
                    s.add("anchor_name", a.get("anchor_name"));
                    s.addProperty("is_focus", follows(u, a) ? 1 : 0);
                    s.add("focus_count", a.get("focus_count"));
                    out.add(s);
                }
                return page(out, p);
            }
            case "/lives/anchors/attention": {
                a = anchor(req(p, "anchor_id"));
                JsonArray fl = u.getAsJsonArray("follows");
                boolean on = !follows(u, a);
                if (on) fl.add(id(a));
                else fl.remove(new JsonPrimitive(id(a)));
                add(a, "focus_count", on ? 1 : -1);
                if (on) for (JsonObject x : rooms())
                    if (x.get("anchor_id").getAsInt() == id(a) && status(x) == 101) add(x, "add_fans", 1);
                JsonObject res = new JsonObject();
                res.addProperty("status", on ? 1 : 0);
                res.addProperty("is_focus", on ? 1 : 0);
                res.add("focus_count", a.get("focus_count"));
                return res;
            }
            case "/sms/sendCode": {
                String phone = req(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
                st.getAsJsonObject("sms").addProperty(phone, String.format("%06d", random.nextInt(1000000)));
                return out;
            }
            case "/oss/uploadImg": {
                byte[] b = f.containsKey("file") ? f.get("file") : f.isEmpty() ? null : f.values().iterator().next();
                if (b == null || b.length == 0) throw new Fail(400, "没有上传文件");
                String name = f.containsKey("file") ? p.get("file") : "", ext = name.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                String key = "/uploads/" + next() + ext;
                files.put(key, b);
                JsonObject up = obj("filename", server.url() + key);
                st.getAsJsonArray("uploads").add(up);
                out.add(up.deepCopy());
                return out;
            }
            case "/lives/index/getBanner":
                return page(st.getAsJsonArray("banners").deepCopy(), p);
            case "/lives/index/getCategory":
                return byPid(st.getAsJsonArray("categories"), p);
            case "/mall/catalog/children":
                return byPid(st.getAsJsonArray("catalog"), p);
            case "/lives/goods/ls":
            case "/lives/rooms/choiceGoodsList": {
                String cid = p.getOrDefault("cid", "0"), name = p.getOrDefault("name", "").toLowerCase(), ct = p.getOrDefault("cate_type", "0");
                boolean coupons = "1".equals(p.get("only_coupons"));
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : st.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if ((cid.isEmpty() || cid.equals("0") || cid.equals(s(g, "catid"))) && s(g, "name").toLowerCase().contains(name)
                            && (ct.isEmpty() || ct.equals("0") || ct.equals(s(g, "cate_type"))) && (!coupons || !s(g, "coupons_price").isEmpty()))
                        l.add(g.deepCopy());
                }
                String sort = p.getOrDefault("sort", "0"), k = "1".equals(sort) ? "sales" : "2".equals(sort) ? "price" : "reward";
                Comparator<JsonObject> c = Comparator.comparingDouble((JsonObject g) -> num(g, k));
                if (!"0".equals(sort)) l.sort("1".equals(p.get("by")) ? c : c.reversed());
                for (JsonObject g : l) out.add(g);
                JsonObject res = new JsonObject();
                res.addProperty("total", out.size());
                res.add("data", page(out, p));
                return res;
            }
            case "/lives/other/getSelectedGoods":
                for (String id : req(p, "goods_id").split(",")) if (!id.trim().isEmpty()) out.add(item(id.trim()));
                return out;
            case "/lives/other/getShareSetting":
                return obj("type", s(st.getAsJsonObject("share_setting"), "type"));
            case "/lives/rooms/apply": {
                a = own(u);
                if (a.get("is_certify").getAsInt() != 1) throw new Fail(1002, "未实名认证需要去认证完成");
                r = new JsonObject();
                r.addProperty("id", next());
                r.addProperty("anchor_id", id(a));
                r.addProperty("title", req(p, "title"));
                r.addProperty("cover_img", req(p, "cover_img"));
                r.addProperty("start_time", time(req(p, "start_time")));
                for (String k : new String[]{"introduction", "live_place", "live_cid", "admin_invite_code"}) r.addProperty(k, p.getOrDefault(k, ""));
                r.addProperty("live_status", 102);
                JsonArray goods = new JsonArray();
                for (String id : p.getOrDefault("live_goods", "").split(",")) if (!id.trim().isEmpty()) goods.add(item(id.trim()));
                r.add("goods", goods);
                st.getAsJsonArray("rooms").add(r);
                return obj("id", s(r, "id"));
            }
            case "/lives/rooms/myRoomList": {
                a = own(u);
                List<JsonObject> l = rooms();
                l.sort(Comparator.comparingInt((JsonObject x) -> -x.get("id").getAsInt()));
                for (JsonObject x : l) {
                    if (x.get("anchor_id").getAsInt() != id(a)) continue;
                    JsonObject c = new JsonObject();
                    c.addProperty("id", s(x, "id"));
                    c.addProperty("live_status", status(x));
                    c.add("title", x.get("title"));
                    c.addProperty("start_time", fmt(x.get("start_time").getAsLong()));
                    c.add("cover_img", x.get("cover_img"));
                    c.add("admin_invite_code", x.get("admin_invite_code"));
                    out.add(c);
                }
                return page(out, p);
            }
            case "/lives/rooms/getDetail": {
                r = room(p);
                a = anchor(s(r, "anchor_id"));
                JsonObject d = new JsonObject();
                d.addProperty("id", s(r, "id"));
                d.addProperty("live_id", s(r, "id"));
                d.addProperty("anchor_id", s(r, "anchor_id"));
                for (String k : new String[]{"title", "cover_img", "introduction", "live_place", "live_cid", "admin_invite_code"}) d.add(k, r.get(k));
                d.addProperty("goods_count", String.valueOf(r.getAsJsonArray("goods").size()));
                d.addProperty("start_time", s(r, "start_time"));
                d.addProperty("live_status", status(r));
                d.add("anchor_name", a.get("anchor_name"));
                d.add("anchor_avatar", a.get("anchor_avatar"));
                return d;
            }
            case "/lives/rooms/beginLive": {
                r = room(p);
                if (!owns(u, r)) throw new Fail(403, "无权操作该直播间");
                if (status(r) != 101 && status(r) != 102) throw new Fail(1, "直播已结束");
                r.addProperty("live_status", 101);
                String stream = "room" + s(r, "id") + "?key=" + Integer.toHexString(("room" + s(r, "id")).hashCode());
                JsonObject b = obj("push_url", "rtmp://127.0.0.1:1935/live/" + stream);
                b.addProperty("chatRoomId", chatRoom(r));
                b.addProperty("service", "rtmp://127.0.0.1:1935/live/");
                b.addProperty("secret", stream);
                b.addProperty("play_url", playUrl(r));
                return b;
            }
            case "/lives/rooms/watchLive": {
                r = room(p);
                if (status(r) != 101) throw new Fail(1, status(r) == 102 ? "直播未开始" : "直播已结束");
                add(r, "view_count", 1);
                add(r, "online_count", 1);
                JsonObject w = obj("chatRoomId", chatRoom(r));
                w.addProperty("play_url", playUrl(r));
                return w;
            }
            case "/lives/rooms/closeLive":
                r = manage(u, room(p));
                if (status(r) != 101) throw new Fail(1, "直播未开始");
                r.addProperty("live_status", 103);
                r.addProperty("online_count", 0);
                return out;
            case "/lives/rooms/watchReplay":
                r = room(p);
                if (status(r) != 103) throw new Fail(1, "暂无回放");
                add(r, "view_count", 1);
                return obj("replay_url", replayUrl(r));
            case "/lives/rooms/destroy":
                r = room(p);
                if (!owns(u, r)) throw new Fail(403, "无权操作该直播间");
                st.getAsJsonArray("rooms").remove(r);
                return out;
            case "/lives/rooms/getGoods":
                return room(p).getAsJsonArray("goods").deepCopy();
            case "/lives/rooms/getNowLiveData": {
                r = room(p);
                a = anchor(s(r, "anchor_id"));
                JsonObject d = new JsonObject();
                d.addProperty("online_count", String.valueOf(count(r, "online_count")));
                d.addProperty("is_focus", follows(u, a) ? 1 : 0);
                d.add("anchor_name", a.get("anchor_name"));
                d.add("anchor_avatar", a.get("anchor_avatar"));
                d.add("live_place", r.get("live_place"));
                d.addProperty("thumbs_count", String.valueOf(count(r, "thumbs_count")));
                d.addProperty("chatRoomIdentity", owns(u, r) ? "owner" : sup(u) ? "superAdmin" : admin(u, r) ? "admin" : "member");
                return d;
            }
            case "/lives/rooms/getLiveData": {
                r = room(p);
                JsonObject d = new JsonObject();
                d.addProperty("view_count", String.valueOf(count(r, "view_count")));
                d.addProperty("thumb_count", String.valueOf(count(r, "thumbs_count")));
                for (String k : new String[]{"enter_shop_count", "enter_shop_human", "add_fans", "sales_volume"}) d.addProperty(k, String.valueOf(count(r, k)));
                JsonArray goods = new JsonArray();
                for (JsonElement e : r.getAsJsonArray("goods")) {
                    JsonObject g = obj("name", s(e.getAsJsonObject(), "name"));
                    g.addProperty("thumb", s(e.getAsJsonObject(), "thumb"));
                    g.addProperty("goods_click_count", count(e.getAsJsonObject(), "goods_click_count"));
                    goods.add(g);
                }
                d.add("goods", goods);
                return d;
            }
            case "/lives/rooms/addGoods": {
                r = manage(u, room(p));
                JsonArray goods = r.getAsJsonArray("goods");
                for (String id : req(p, "goods_id").split(",")) {
                    JsonObject g = item(id.trim());
                    if (find(goods, id.trim()) == null) goods.add(g);
                }
                return out;
            }
            case "/lives/rooms/deleteGoods": {
                r = manage(u, room(p));
                int n = 0;
                for (String id : req(p, "goods_id").split(",")) {
                    JsonObject g = find(r.getAsJsonArray("goods"), id.trim());
                    if (g != null && r.getAsJsonArray("goods").remove(g)) n++;
                }
                if (n == 0) throw new Fail(1, "商品不在直播间");
                return out;
            }
            case "/lives/rooms/editGoodsDescribe": {
                r = manage(u, room(p));
                JsonObject g = find(r.getAsJsonArray("goods"), req(p, "goods_id"));
                if (g == null || !p.containsKey("describe")) throw new Fail(g == null ? 1 : 400, g == null ? "商品不在直播间" : "缺少参数 describe");
                g.addProperty("describe", p.get("describe"));
                return out;
            }
            case "/lives/rooms/explainGoods":
                explain(manage(u, room(p)), req(p, "goods_id"));
                return out;
            case "/lives/rooms/share": {
                JsonObject set = st.getAsJsonObject("share_setting"), mini = new JsonObject(), res = new JsonObject();
                String q;
                if (p.containsKey("id")) {
                    r = room(p);
                    a = anchor(s(r, "anchor_id"));
                    res.add("cover_img", r.get("cover_img"));
                    res.add("desc", r.get("title"));
                    mini.add("title", r.get("title"));
                    mini.add("content", r.get("introduction"));
                    mini.add("share_img", r.get("cover_img"));
                    q = "room?id=" + s(r, "id");
                } else {
                    a = anchor(req(p, "anchor_id"));
                    res.add("cover_img", a.get("anchor_avatar"));
                    res.addProperty("desc", s(a, "anchor_name") + " " + s(a, "focus_count"));
                    mini.add("title", a.get("anchor_name"));
                    mini.add("content", a.get("region_name"));
                    mini.add("share_img", a.get("anchor_avatar"));
                    q = "anchor?anchor_id=" + id(a);
                }
                res.add("anchor_avatar", a.get("anchor_avatar"));
                res.add("anchor_name", a.get("anchor_name"));
                mini.addProperty("web_page_url", s(set, "web_page_url") + "/" + q);
                mini.addProperty("share_url", "pages/live/" + q);
                mini.add("appid", set.get("appid"));
                res.addProperty("weixin_code", code(q));
                res.add("mini", mini);
                return res;
            }
            case "/lives/rooms/addShareCount":
                add(room(p), "share_count", 1);
                return out;
            case "/lives/rooms/addThumbs":
                r = room(p);
                add(r, "thumbs_count", 1);
                return obj("thumbs_count", s(r, "thumbs_count"));
            case "/lives/rooms/getAttentionRoom":
            case "/lives/index/ls": {
                boolean att = path.endsWith("getAttentionRoom");
                String cid = p.getOrDefault("cid", "");
                List<JsonObject> l = rooms();
                l.sort(Comparator.comparingInt((JsonObject x) -> status(x) * 100000 - x.get("id").getAsInt()));
                for (JsonObject x : l) {
                    a = anchor(s(x, "anchor_id"));
                    if (a.get("is_certify").getAsInt() == 1 && (att ? follows(u, a) : cid.isEmpty() || cid.equals("0") || cid.equals(s(x, "live_cid"))))
                        out.add(card(x));
                }
                return page(out, p);
            }
            case "/lives/index/getHottestRoom": {
                List<JsonObject> l = rooms();
                l.sort(Comparator.comparingInt((JsonObject x) -> -count(x, "view_count")));
                for (JsonObject x : l)
                    if (status(x) == 101 || status(x) == 103) {
                        JsonObject c = card(x);
                        c.add("img", x.get("cover_img"));
                        out.add(c);
                    }
                return page(out, p);
            }
            case "/lives/im/getImAccount": {
                JsonObject im = new JsonObject();
                for (String k : new String[]{"username", "password", "nickname", "avatar"}) im.add(k, u.get(k));
                return im;
            }
            case "/lives/im/forbid": {
                JsonPrimitive name = new JsonPrimitive(req(p, "username"));
                if (!st.getAsJsonArray("forbidden").contains(name)) st.getAsJsonArray("forbidden").add(name);
                return out;
            }
            case "/lives/black/add": {
                String name = req(p, "username");
                JsonArray black = u.getAsJsonArray("black");
                for (JsonElement e : black) if (name.equals(s(e.getAsJsonObject(), "username"))) return out;
                JsonObject who = null;
                for (JsonElement e : st.getAsJsonArray("users")) if (name.equals(s(e.getAsJsonObject(), "username"))) who = e.getAsJsonObject();
                JsonObject b = new JsonObject();
                b.addProperty("id", who != null ? who.get("uid").getAsInt() : next());
                b.addProperty("nickname", who != null ? s(who, "nickname") : name);
                b.addProperty("head_img", who != null ? s(who, "avatar") : "");
                b.addProperty("username", name);
                b.addProperty("room_id", p.getOrDefault("room_id", ""));
                black.add(b);
                return out;
            }
            case "/lives/black/list":
                return page(u.getAsJsonArray("black").deepCopy(), p);
            case "/lives/black/remove": {
                String id = req(p, "huasuan_id");
                for (JsonElement e : u.getAsJsonArray("black"))
                    if (id.equals(s(e.getAsJsonObject(), "id"))) {
                        u.getAsJsonArray("black").remove(e);
                        return out;
                    }
                throw new Fail(1, "不在黑名单中");
            }
            case "/lives/report/add": {
                room(p);
                JsonObject rep = obj("id", req(p, "id"));
                rep.addProperty("type", req(p, "type"));
                rep.addProperty("description", p.getOrDefault("description", ""));
                rep.addProperty("credential", p.getOrDefault("credential", ""));
                rep.add("token", u.get("token"));
                st.getAsJsonArray("reports").add(rep);
                return out;
            }
            case "/market/valueadded/list":
            case "/market/valueadded/list2":
                for (JsonElement e : st.getAsJsonArray("services"))
                    if (!p.containsKey("type") || p.get("type").equals(s(e.getAsJsonObject(), "type"))) out.add(e.deepCopy());
                return out;
            default:
                throw new Fail(404, "no such path " + path);
        }
    }

    // ---- state helpers

    private JsonObject user(String token) {
        for (JsonElement e : st.getAsJsonArray("users")) if (token.equals(s(e.getAsJsonObject(), "token"))) return e.getAsJsonObject();
        JsonObject u = new JsonObject();
        int uid = next();
        u.addProperty("token", token);
        u.addProperty("uid", uid);
        u.addProperty("username", "im_" + token);
        u.addProperty("password", "pw" + uid);
        u.addProperty("nickname", "User" + uid);
        u.addProperty("avatar", "");
        u.add("follows", new JsonArray());
        u.add("black", new JsonArray());
        st.getAsJsonArray("users").add(u);
        return u;
    }

    private JsonObject anchorOf(JsonObject u) {
        for (JsonElement e : st.getAsJsonArray("anchors")) if (s(e.getAsJsonObject(), "token").equals(s(u, "token"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject own(JsonObject u) {
        JsonObject a = anchorOf(u);
        if (a == null) throw new Fail(1001, "开通直播需要先进行主播入驻");
        return a;
    }

    private JsonObject anchor(String id) {
        for (JsonElement e : st.getAsJsonArray("anchors")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(1, "主播不存在");
    }

    private JsonObject anchorInfo(JsonObject a, JsonObject u) {
        JsonObject c = a.deepCopy();
        c.remove("token");
        c.addProperty("anchor_id", id(a));
        c.addProperty("is_focus", follows(u, a) ? 1 : 0);
        return c;
    }

    private boolean follows(JsonObject u, JsonObject a) {
        return u.getAsJsonArray("follows").contains(new JsonPrimitive(id(a)));
    }

    private JsonObject room(Map<String, String> p) {
        String id = req(p, "id");
        for (JsonObject r : rooms()) if (s(r, "id").equals(id)) return r;
        throw new Fail(1, "直播间不存在");
    }

    private List<JsonObject> rooms() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("rooms")) l.add(e.getAsJsonObject());
        return l;
    }

    private boolean owns(JsonObject u, JsonObject r) {
        JsonObject a = anchorOf(u);
        return a != null && id(a) == r.get("anchor_id").getAsInt();
    }

    private boolean admin(JsonObject u, JsonObject r) {
        return r.has("admins") && r.getAsJsonArray("admins").contains(u.get("token"));
    }

    private static boolean sup(JsonObject u) {
        return u.has("super_admin") && u.get("super_admin").getAsBoolean();
    }

    private JsonObject manage(JsonObject u, JsonObject r) {
        if (!owns(u, r) && !admin(u, r) && !sup(u)) throw new Fail(403, "无权操作该直播间");
        return r;
    }

    private JsonObject item(String id) {
        JsonObject g = find(st.getAsJsonArray("goods"), id);
        if (g == null) throw new Fail(1, "商品不存在 " + id);
        return g.deepCopy();
    }

    private static JsonObject find(JsonArray goods, String id) {
        for (JsonElement e : goods) if (s(e.getAsJsonObject(), "itemid").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static void explain(JsonObject r, String id) {
        if (find(r.getAsJsonArray("goods"), id) == null) throw new Fail(1, "商品不在直播间");
        for (JsonElement e : r.getAsJsonArray("goods")) e.getAsJsonObject().addProperty("explain", id.equals(s(e.getAsJsonObject(), "itemid")) ? "1" : "0");
    }

    private JsonObject card(JsonObject r) {
        JsonObject a = anchor(s(r, "anchor_id")), c = new JsonObject();
        c.addProperty("id", s(r, "id"));
        c.addProperty("anchor_id", s(r, "anchor_id"));
        for (String k : new String[]{"title", "cover_img", "live_cid"}) c.add(k, r.get(k));
        c.add("anchor_name", a.get("anchor_name"));
        c.add("anchor_avatar", a.get("anchor_avatar"));
        c.addProperty("live_status", status(r));
        c.addProperty("start_time", r.get("start_time").getAsLong());
        c.addProperty("view_count", count(r, "view_count"));
        c.addProperty("play_count", count(r, "view_count"));
        c.addProperty("goods_count", r.getAsJsonArray("goods").size());
        c.addProperty("thumbs", String.valueOf(count(r, "thumbs_count")));
        JsonArray lg = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("goods")) {
            JsonObject g = obj("itemid", s(e.getAsJsonObject(), "itemid"));
            g.addProperty("thumb", s(e.getAsJsonObject(), "thumb"));
            g.addProperty("price", s(e.getAsJsonObject(), "price"));
            if (lg.size() < 3) lg.add(g);
        }
        c.add("live_goods", lg);
        return c;
    }

    private String chatRoom(JsonObject r) {
        return String.valueOf(120095656000000L + r.get("id").getAsLong());
    }

    private String playUrl(JsonObject r) {
        return "rtmp://127.0.0.1:1935/live/room" + s(r, "id");
    }

    private String replayUrl(JsonObject r) {
        return server.url() + "/replay/room" + s(r, "id") + ".m3u8";
    }

    private static String code(String text) {
        BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 21 * 21; i++) img.setRGB(i % 21, i / 21, ((text.hashCode() * 31 + i * 7919) >>> 7 & 1) == 0 ? 0xffffff : 0);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
        return Base64.getEncoder().encodeToString(bos.toByteArray());
    }

    private JsonArray byPid(JsonArray all, Map<String, String> p) {
        JsonArray out = new JsonArray();
        String pid = p.getOrDefault("pid", "0");
        for (JsonElement e : all) if (pid.equals(e.getAsJsonObject().has("pid") ? s(e.getAsJsonObject(), "pid") : "0")) out.add(e.deepCopy());
        return out;
    }

    private static JsonArray page(JsonArray a, Map<String, String> p) {
        String size = p.containsKey("pageSize") ? p.get("pageSize") : p.get("page_size");
        if (size == null && !p.containsKey("page")) return a;
        int n = size == null ? 10 : integer(size), from = (Math.max(1, p.containsKey("page") ? integer(p.get("page")) : 1) - 1) * n;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(a.size(), from + n); i++) out.add(a.get(i));
        return out;
    }

    private int next() {
        int n = st.get("next_id").getAsInt();
        st.addProperty("next_id", n + 1);
        return n;
    }

    private static int status(JsonObject r) {
        return r.get("live_status").getAsInt();
    }

    private static int id(JsonObject a) {
        return a.get("id").getAsInt();
    }

    private static int count(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private static void add(JsonObject o, String k, int d) {
        o.addProperty(k, Math.max(0, count(o, k) + d));
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty(k, v);
        return o;
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + k);
        return v.trim();
    }

    private static int integer(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "不是数字 " + v);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String fmt(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seconds * 1000);
    }

    private static long time(String v) {
        if (v.matches("\\d+")) return Long.parseLong(v.length() > 10 ? v.substring(0, 10) : v);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"})
            try {
                return new SimpleDateFormat(f).parse(v).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        throw new Fail(400, "时间格式不正确 " + v);
    }
}
