// Stand-in for the app's backend: accounts, profiles, dynamics, photos, gifts, unlocks, orders and the rest, kept in memory.
package com.belbedor.stringchat.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Backend {

    static final int BALANCE_SHORT = 10005, NOT_REGISTERED = 10012;

    /** An answer other than success: code 0 (error) or one of the special codes. */
    static class Fail extends RuntimeException {
        final int code;
        final Object result;

        Fail(int code, String msg, Object result) {
            super(msg, null, false, false);
            this.code = code;
            this.result = result;
        }
    }

    /** One request: its fields, the caller's language and the address the server is reached at. */
    class Call {
        final Map<String, String> p;
        final String base;
        final String lang;
        String msg = "";
        JSONObject me;

        Call(Map<String, String> p, String base) {
            this.p = p;
            this.base = base;
            lang = "ko".equals(p.get("lang")) ? "ko" : "ch";
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String t(String ch, String ko) {
            return "ko".equals(lang) ? ko : ch;
        }

        Fail fail(String ch, String ko) {
            return new Fail(0, t(ch, ko), null);
        }

        JSONObject me() {
            if (me == null) {
                String uid = tokens.get(s("token"));
                if (uid == null) throw fail("请先登录", "로그인이 필요합니다");
                me = users.get(uid);
                me.put("active", now());
            }
            return me;
        }

        String full(String path) {
            if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
            return base + (path.startsWith("/") ? path : "/" + path);
        }

        String loc(JSONObject o, String key) {
            String ko = o.getString(key + "_ko");
            return "ko".equals(lang) && ko != null ? ko : o.getString(key);
        }
    }

    final JSONObject seed;
    final JSONObject config;
    final List<String> smsLog = new ArrayList<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, String> aliases = new HashMap<>();
    final Set<String> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), likes = new LinkedHashSet<>(),
            bought = new LinkedHashSet<>(), burned = new LinkedHashSet<>(), wxUnlocks = new LinkedHashSet<>(), greeted = new LinkedHashSet<>();
    final List<JSONObject> visits = new ArrayList<>(), chatUnlocks = new ArrayList<>(), photos = new ArrayList<>(),
            dynamics = new ArrayList<>(), comments = new ArrayList<>(), giftLog = new ArrayList<>(),
            withdrawals = new ArrayList<>(), reports = new ArrayList<>(), notices = new ArrayList<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int nextId = 1000;

    Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        config = seed.getJSONObject("config");
        long now = now();
        for (JSONObject s : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            JSONObject u = newUser("", s.getString("user_id"));
            u.putAll(s);
            u.put("avatar", "/seed/u" + u.getString("user_id") + ".png");
            u.put("need_edit", 1);
            u.put("auth_status", "1".equals(u.getString("is_auth")) ? 5 : 0);
            u.put("vip_end", s.getIntValue("vip_days") > 0 ? now + s.getIntValue("vip_days") * 86400L : 0);
            u.put("active", now - s.getIntValue("online_ago") * 60L);
        }
        for (JSONObject s : seed.getJSONArray("photos").toJavaList(JSONObject.class)) {
            s.put("id", String.valueOf(++nextId));
            s.put("status", 2);
            s.put("time", now);
            photos.add(s);
        }
        for (JSONObject s : seed.getJSONArray("dynamics").toJavaList(JSONObject.class)) {
            String id = String.valueOf(++nextId);
            s.put("id", id);
            s.put("time", now - s.getIntValue("hours_ago") * 3600L);
            for (String who : s.getJSONArray("likes").toJavaList(String.class)) likes.add(who + ">" + id);
            for (JSONObject cm : s.getJSONArray("comments").toJavaList(JSONObject.class)) {
                comments.add(obj("comments_id", ++nextId, "dynamic_id", id, "user_id", cm.getString("user_id"),
                        "comments", cm.getString("comments"), "time", s.getLongValue("time") + 600));
            }
            s.remove("likes");
            s.remove("comments");
            dynamics.add(s);
        }
        dynamics.sort(Comparator.comparingLong((JSONObject d) -> -d.getLongValue("time")));
        follows.addAll(seed.getJSONArray("follows").toJavaList(String.class));
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("sc:" + pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** Runs one API method and wraps its answer in the envelope {code, msg, result}. */
    synchronized JSONObject call(String method, Map<String, String> params, String base) {
        Call c = new Call(params, base);
        try {
            Object result = dispatch(method, c);
            return obj("code", 1, "msg", c.msg.isEmpty() ? c.t("成功", "성공") : c.msg, "time", now(), "result", result);
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage(), "time", now(), "result", f.result);
        }
    }

    Object dispatch(String m, Call c) {
        switch (m) {
            case "getMobileCode": return obj("list", seed.getJSONArray("area_codes"));
            case "getGuoJI": return obj("list", seed.getJSONArray("nationalities"));
            case "smsSend": return smsSend(c);
            case "codeLogin": return codeLogin(c);
            case "passwordLogin": return passwordLogin(c);
            case "other_login": return otherLogin(c);
            case "register": return register(c);
            case "resetpwd": return resetpwd(c);
            case "reset_pwd": return resetPwd(c);
            case "check_old_mobile": return checkOldMobile(c);
            case "changemobile": return changeMobile(c);
            case "getUserInfo": return full(c.me(), c);
            case "user_info": return userInfo(c);
            case "user_base": return userBase(c);
            case "profile": return profile(c);
            case "getTag": return tags(c);
            case "alias_user": return aliasUser(c);
            case "auth_status": return authStatus(c);
            case "check_user_img": return checkUserImg(c);
            case "user_list": return userList(c);
            case "top_user": return topUser(c);
            case "random_user": return randomUser(c);
            case "write_random": return writeRandom(c);
            case "dynamic_list": return dynamicList(c);
            case "dynamic_info": return dyn(dynamic(c), c, true);
            case "add_dynamic": return addDynamic(c);
            case "delete_dynamic": return deleteDynamic(c);
            case "great_dynamic": return greatDynamic(c);
            case "dynamic_great_list": return greatList(c);
            case "dynamic_comments_list": return commentList(c);
            case "cmt_dynamic": return addComment(c);
            case "banner_list": return banners(c);
            case "photo_self": return photoSelf(c);
            case "photo_money_list": return seed.getJSONArray("photo_prices");
            case "up_photo": return upPhoto(c);
            case "del_photo": return delPhoto(c);
            case "photo_group": return photoGroup(c);
            case "photo_list": return photoList(c);
            case "pay_photo": return payPhoto(c);
            case "all_gift_list": return gifts(c);
            case "gift_count": return giftCount(c);
            case "send_gift": return sendGift(c);
            case "good_list": return vipGoods(c);
            case "add_vip_order": return addOrder(c, "vip", "vip_goods", "vip_id", "now_price");
            case "rand_user": return randVip(c);
            case "recharge_good_list": return rechargeGoods(c);
            case "add_recharge": return addOrder(c, "recharge", "recharge_goods", "good_id", "price");
            case "my_son_num": return sonNum(c.me());
            case "pay": return pay(c);
            case "withdraw_cash": return withdraw(c);
            case "user_invite_list": return inviteList(c);
            case "visit_me_list": return visitList(c, visits, false);
            case "visit_list": return visitList(c, visits, true);
            case "unlock_me_list": return visitList(c, chatUnlocks, false);
            case "my_unlock_list": return visitList(c, chatUnlocks, true);
            case "follow_user": return followUser(c);
            case "forbid_user": return forbidUser(c);
            case "lahei_list": return blackList(c);
            case "haved_unluck": return obj("unlock_status", unlockStatus(c.me(), target(c, "uid"), false));
            case "unlock_chat_touser": return unlock(c, false);
            case "haved_unluck_weixin": return havedUnlockWeixin(c);
            case "unlock_user_wexin": return unlock(c, true);
            case "report_type_list": return seed.getJSONArray("report_types");
            case "report_user": return report(c);
            case "get_global_config": return globalConfig(c);
            case "get_customer_service": return config.getString("customer_phone");
            case "count_visit_notice": return countVisits(c);
            case "follow_list": return followList(c);
            case "recharge_log": return rechargeLog(c);
            case "get_invite_image": return obj("invite_url", c.full("/invite?pid=" + id(c.me())), "img_arr",
                    Collections.singletonList(c.full("/seed/invite_1.png")));
            case "fire_photo": return firePhoto(c);
            case "system_message_list": return noticeList(c);
            default: throw new Fail(0, "unknown method: " + m, null);
        }
    }

    // ---------------------------------------------------------------- users

    JSONObject newUser(String mobile, String id) {
        JSONObject u = obj("user_id", id == null ? String.valueOf(++nextId) : id, "mobile", mobile, "nickname", "",
                "gender", "", "avatar", "", "birthday", "", "height", "", "weight", "", "ethnic", "", "occupation", "",
                "characters", "", "relation", "", "label", "", "bio", "", "master_city", "", "play_city", "",
                "point_city", "", "point_province", "", "lat", 0.0, "lng", 0.0, "wx_id", "", "wx_openid", "",
                "is_auth", "0", "girl_switch", "0", "auth_status", 0, "auth_image", "", "auth_file", "",
                "video_failure", "", "vip_end", 0L, "score", 0, "money", 0.0, "son_money", 0.0, "pid", "",
                "need_edit", 0, "distance_hide", "0", "nearby_hide", "0", "true_name", "", "true_code", "",
                "ry_token", "ry_" + hex(12), "forever_on", "0", "active", now(), "time", now());
        users.put(u.getString("user_id"), u);
        return u;
    }

    JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) if (!mobile.isEmpty() && mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    JSONObject target(Call c, String key) {
        JSONObject u = users.get(c.s(key));
        if (u == null) throw c.fail("用户不存在", "존재하지 않는 사용자입니다");
        return u;
    }

    JSONObject other(Call c, String key) {
        JSONObject u = target(c, key);
        if (u == c.me()) throw c.fail("不能对自己操作", "자신에게는 할 수 없습니다");
        return u;
    }

    static String id(JSONObject u) {
        return u.getString("user_id");
    }

    static boolean vip(JSONObject u) {
        return u.getLongValue("vip_end") > now();
    }

    static boolean female(JSONObject u) {
        return "2".equals(u.getString("gender"));
    }

    boolean blockedEither(JSONObject a, JSONObject b) {
        return blocks.contains(id(a) + ">" + id(b)) || blocks.contains(id(b) + ">" + id(a));
    }

    /** The users a viewer may browse: finished profiles, not the viewer, no block either way. */
    List<JSONObject> others(JSONObject me) {
        return users.values().stream().filter(u -> u != me && u.getIntValue("need_edit") == 1 && !blockedEither(me, u))
                .collect(Collectors.toList());
    }

    /** Today's use of the daily quotas; the counters start again each day. */
    JSONObject daily(JSONObject u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.getString("day"))) {
            u.put("day", today);
            u.put("used_chat", 0);
            u.put("used_wx", 0);
            u.put("used_greet", 0);
        }
        return u;
    }

    int greetLeft(JSONObject u) {
        String key = female(u) ? "unlock_chatup_girl" : vip(u) ? "unlock_chatup_vip" : "unlock_chatup_pub";
        return Math.max(0, config.getIntValue(key) - daily(u).getIntValue("used_greet"));
    }

    static String age(JSONObject u) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(u.getString("birthday")), LocalDate.now()).getYears());
        } catch (Exception e) {
            return "";
        }
    }

    String ago(long time, Call c) {
        long s = Math.max(60, now() - time);
        if (s < 3600) return s / 60 + c.t("分钟", "분");
        if (s < 86400) return s / 3600 + c.t("小时", "시간");
        return s / 86400 + c.t("天", "일");
    }

    static String date(long time, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()));
    }

    JSONObject city(String name) {
        for (JSONObject ct : seed.getJSONArray("cities").toJavaList(JSONObject.class)) {
            if (name != null && !name.isEmpty() && (name.contains(ct.getString("ch")) || name.contains(ct.getString("ko"))
                    || name.equalsIgnoreCase(ct.getString("en")))) return ct;
        }
        return null;
    }

    boolean sameCity(String a, String b) {
        if (a == null || a.isEmpty() || b == null || b.isEmpty()) return false;
        JSONObject ca = city(a), cb = city(b);
        return ca != null ? ca == cb || a.contains(b) : a.contains(b) || b.contains(a);
    }

    String cityName(String name, Call c) {
        JSONObject ct = city(name);
        return ct == null ? name : ct.getString(c.lang);
    }

    double distanceKm(JSONObject u, Call c) {
        double lat = c.d("lat"), lng = c.d("lng");
        if (lat == 0 && lng == 0) {
            lat = c.me().getDoubleValue("lat");
            lng = c.me().getDoubleValue("lng");
        }
        return km(lat, lng, u.getDoubleValue("lat"), u.getDoubleValue("lng"));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return Double.MAX_VALUE;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    List<JSONObject> tagList(String group, String ids, Call c) {
        List<String> want = Arrays.asList(ids == null ? new String[0] : ids.split(","));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : seed.getJSONObject("tags").getJSONArray(group).toJavaList(JSONObject.class)) {
            if (want.contains(t.getString("id"))) out.add(obj("id", t.getString("id"), "code", c.loc(t, "code")));
        }
        return out;
    }

    String tagText(String group, String ids, Call c) {
        return tagList(group, ids, c).stream().map(t -> t.getString("code")).collect(Collectors.joining(","));
    }

    Set<String> tagSet(JSONObject u) {
        Set<String> s = new LinkedHashSet<>();
        for (String k : new String[]{"characters", "relation", "label"}) {
            for (String id : u.getString(k).split(",")) if (!id.isEmpty()) s.add(id);
        }
        return s;
    }

    /** A user as list rows show one. */
    JSONObject card(JSONObject u, Call c) {
        JSONObject me = c.me();
        double km = distanceKm(u, c);
        String distance = u == me || "1".equals(u.getString("distance_hide")) || km == Double.MAX_VALUE ? ""
                : String.format("%.1fkm", km);
        long active = u.getLongValue("active");
        String online = now() - active < 600 ? c.t("在线", "온라인") : ago(active, c) + c.t("前在线", " 전 접속");
        String alias = aliases.get(id(me) + ">" + id(u));
        return obj("user_id", id(u), "nickname", u.getString("nickname"), "alias_name", alias == null ? "" : alias,
                "avatar", c.full(u.getString("avatar")), "gender", u.getString("gender"), "age", age(u),
                "height", u.getString("height"), "weight", u.getString("weight"),
                "occupation_arr", tagText("occupation", u.getString("occupation"), c),
                "point_city", cityName(u.getString("point_city"), c), "master_city", cityName(u.getString("master_city"), c),
                "distance_str", distance, "on_line", online, "is_auth", u.getString("is_auth"),
                "is_vip", vip(u) ? "one" : "0", "girl_switch", u.getString("girl_switch"),
                "video_count", String.valueOf(approved(u).stream().filter(p -> !"1".equals(p.getString("file_type"))).count()),
                "image_count", String.valueOf(approved(u).stream().filter(p -> "1".equals(p.getString("file_type"))).count()));
    }

    /** A user's whole profile, as the owner or another viewer sees it. */
    JSONObject full(JSONObject u, Call c) {
        JSONObject me = c.me(), o = card(u, c);
        boolean own = u == me;
        Set<String> a = tagSet(me), b = tagSet(u), union = new LinkedHashSet<>(a);
        union.addAll(b);
        a.retainAll(b);
        List<String> avatars = new ArrayList<>();
        avatars.add(c.full(u.getString("avatar")));
        List<JSONObject> album = approved(u).stream().map(p -> photoJson(p, c)).collect(Collectors.toList());
        album.stream().filter(p -> p.getIntValue("type_status") == 1 && "1".equals(p.getString("file_type")))
                .forEach(p -> avatars.add(p.getString("image")));
        List<JSONObject> dyn = new ArrayList<>();
        for (JSONObject d : dynamics) {
            List<String> img = d.getJSONArray("img").toJavaList(String.class);
            if (d.getString("user_id").equals(id(u)) && !img.isEmpty() && dyn.size() < 4) {
                dyn.add(obj("id", dyn.size() + 1, "dynamic_id", d.getIntValue("id"), "image", c.full(img.get(0)),
                        "source_type", "2".equals(d.getString("source_type")) ? "1" : "2"));
            }
        }
        JSONObject eth = null;
        for (JSONObject n : seed.getJSONArray("nationalities").toJavaList(JSONObject.class)) {
            if (n.getString("id").equals(u.getString("ethnic"))) eth = n;
        }
        o.putAll(obj("birthday", u.getString("birthday"), "ethnic", eth == null ? "" : c.t(eth.getString("name"), eth.getString("ko_name")),
                "occupation", u.getString("occupation"),
                "characters", u.getString("characters"), "characters_arr", tagText("characters", u.getString("characters"), c),
                "relation", u.getString("relation"), "relation_arr", tagText("relation", u.getString("relation"), c),
                "label", u.getString("label"), "label_arr", tagText("label", u.getString("label"), c),
                "characters_array", tagList("characters", u.getString("characters"), c),
                "relation_array", tagList("relation", u.getString("relation"), c),
                "label_array", tagList("label", u.getString("label"), c),
                "bio", u.getString("bio"), "play_city", cityName(u.getString("play_city"), c), "wx_id", u.getString("wx_id"),
                "unlock_weixin_status", own || wxUnlocks.contains(id(me) + ">" + id(u)) ? "1" : "0",
                "have_follow", follows.contains(id(me) + ">" + id(u)) ? "1" : "0",
                "forever_on", u.getString("forever_on"),
                "similar_rate", String.valueOf(own ? 100 : union.isEmpty() ? 0 : a.size() * 100 / union.size()),
                "avatar_arr", avatars, "photo_array", album, "dynamic_arr", dyn,
                "lat", String.valueOf(u.getDoubleValue("lat")), "lng", String.valueOf(u.getDoubleValue("lng"))));
        if (own) {
            o.putAll(obj("mobile", u.getString("mobile"), "ry_token", u.getString("ry_token"),
                    "need_edit", u.getIntValue("need_edit"), "unlock_chatup", greetLeft(u),
                    "vip_end_time_attr", vip(u) ? date(u.getLongValue("vip_end"), "yyyy-MM-dd") : "",
                    "distance_hide", u.getString("distance_hide"), "nearby_hide", u.getString("nearby_hide"),
                    "true_name", u.getString("true_name"), "true_code", u.getString("true_code"),
                    "is_partner", inviteesOf(u).isEmpty() ? "0" : "1",
                    "point_city", u.getString("point_city"), "master_city", u.getString("master_city"),
                    "play_city", u.getString("play_city")));
        }
        return o;
    }

    List<JSONObject> page(List<JSONObject> all, Call c) {
        int page = Math.max(1, c.i("page", 1)), limit = Math.max(1, c.i("limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    List<JSONObject> cards(List<JSONObject> us, Call c) {
        return page(us, c).stream().map(u -> card(u, c)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- account

    Object smsSend(Call c) {
        String mobile = c.s("mobile"), event = c.s("event");
        if (!mobile.matches("\\d{5,15}")) throw c.fail("手机号格式不正确", "휴대폰 번호 형식이 올바르지 않습니다");
        JSONObject u = byMobile(mobile);
        switch (event) {
            case "register":
            case "changemobile":
                if (u != null) throw c.fail("该手机号已注册", "이미 가입된 번호입니다");
                break;
            case "resetpwd":
            case "check":
                if (u == null) throw c.fail("该手机号未注册", "가입되지 않은 번호입니다");
                break;
            case "mobilelogin":
                break;
            default:
                throw c.fail("无效的短信类型", "잘못된 요청입니다");
        }
        JSONObject old = sms.get(mobile + "|" + event);
        if (old != null && now() - old.getLongValue("time") < 60) throw c.fail("发送太频繁，请稍后再试", "잠시 후 다시 시도하세요");
        String code = String.format("%06d", rnd.nextInt(1000000)), area = "+86";
        for (JSONObject a : seed.getJSONArray("area_codes").toJavaList(JSONObject.class)) {
            if (a.getString("id").equals(c.s("code_id"))) area = a.getString("code");
        }
        sms.put(mobile + "|" + event, obj("code", code, "time", now()));
        String line = "[sms] " + area + " " + mobile + " " + event + " code " + code;
        System.out.println(line);
        smsLog.add(line);
        c.msg = c.t("验证码已发送", "인증번호를 보냈습니다");
        return null;
    }

    void checkCode(Call c, String mobile, String event, String code) {
        JSONObject s = sms.get(mobile + "|" + event);
        if (s == null || !s.getString("code").equals(code) || now() - s.getLongValue("time") > 600) {
            throw c.fail("验证码错误或已过期", "인증번호가 틀렸거나 만료되었습니다");
        }
        sms.remove(mobile + "|" + event);
    }

    Object login(JSONObject u, Call c) {
        String token = hex(16);
        tokens.put(token, id(u));
        c.me = u;
        u.put("active", now());
        JSONObject info = full(u, c);
        info.put("token", token);
        return obj("mobile", u.getString("mobile"), "userinfo", info);
    }

    JSONObject inviter(Call c) {
        String pid = c.s("pid");
        if (pid.isEmpty()) return null;
        JSONObject u = users.get(pid);
        if (u == null) throw c.fail("邀请码无效", "초대 코드가 올바르지 않습니다");
        return u;
    }

    void notice(JSONObject u, String title, String titleKo, String content, String contentKo) {
        notices.add(0, obj("user_id", id(u), "title", title, "title_ko", titleKo, "content", content, "content_ko", contentKo, "time", now()));
    }

    Object noticeList(Call c) {
        String me = id(c.me());
        return page(notices.stream().filter(n -> n.getString("user_id").equals(me)).collect(Collectors.toList()), c).stream()
                .map(n -> obj("title", c.loc(n, "title"), "content", c.loc(n, "content"), "createtime_attr",
                        date(n.getLongValue("time"), "yyyy-MM-dd HH:mm"))).collect(Collectors.toList());
    }

    JSONObject create(String mobile, JSONObject inviter) {
        JSONObject u = newUser(mobile, null);
        notice(u, "欢迎加入", "환영합니다", "完善资料并完成真人认证，遇见更多缘分。", "프로필을 완성하고 본인 인증을 하면 더 많은 인연을 만날 수 있어요.");
        if (inviter != null) {
            u.put("pid", id(inviter));
            inviter.put("money", inviter.getDoubleValue("money") + config.getDoubleValue("x_parent_money"));
            inviter.put("son_money", inviter.getDoubleValue("son_money") + config.getDoubleValue("x_parent_money"));
        }
        return u;
    }

    Object codeLogin(Call c) {
        String mobile = c.s("mobile");
        checkCode(c, mobile, "mobilelogin", c.s("captcha"));
        JSONObject u = byMobile(mobile);
        if (u == null) {
            JSONObject inv = null;
            try {
                inv = inviter(c);
            } catch (Fail ignored) {
                // A stale invite code does not stop a login.
            }
            u = create(mobile, inv);
        }
        c.msg = c.t("登录成功", "로그인 성공");
        return login(u, c);
    }

    Object passwordLogin(Call c) {
        JSONObject u = byMobile(c.s("account"));
        if (u == null || !hash(c.s("password")).equals(u.getString("password"))) {
            throw c.fail("账号或密码错误", "계정 또는 비밀번호가 올바르지 않습니다");
        }
        c.msg = c.t("登录成功", "로그인 성공");
        return login(u, c);
    }

    Object otherLogin(Call c) {
        String openId = c.s("open_id");
        if (openId.isEmpty()) throw c.fail("授权失败", "인증에 실패했습니다");
        if ("yjdl".equals(c.s("type"))) throw c.fail("本机号码校验失败，请使用其他方式登录", "본인 번호 확인에 실패했습니다");
        for (JSONObject u : users.values()) {
            if (openId.equals(u.getString("wx_openid"))) {
                c.msg = c.t("登录成功", "로그인 성공");
                return login(u, c);
            }
        }
        throw new Fail(NOT_REGISTERED, c.t("该账号未注册", "가입되지 않은 계정입니다"), obj("mobile", ""));
    }

    void checkPassword(Call c, String pw) {
        if (pw.length() < 6 || pw.length() > 20) throw c.fail("密码长度为6-20位", "비밀번호는 6~20자입니다");
    }

    Object register(Call c) {
        String mobile = c.s("mobile"), type = c.s("type"), openId = c.s("wx_openid");
        if (!mobile.matches("\\d{5,15}")) throw c.fail("手机号格式不正确", "휴대폰 번호 형식이 올바르지 않습니다");
        if (byMobile(mobile) != null) throw c.fail("该手机号已注册", "이미 가입된 번호입니다");
        checkPassword(c, c.s("password"));
        if ("1".equals(type)) throw c.fail("本机号码未校验", "본인 번호가 확인되지 않았습니다");
        if ("2".equals(type)) {
            if (openId.isEmpty()) throw c.fail("授权失败", "인증에 실패했습니다");
            for (JSONObject u : users.values()) {
                if (openId.equals(u.getString("wx_openid"))) throw c.fail("该微信已绑定账号", "이미 연결된 위챗입니다");
            }
        }
        if ("1".equals(config.getString("need_invite_code")) && c.s("pid").isEmpty()) {
            throw c.fail("请填写邀请码", "초대 코드를 입력하세요");
        }
        JSONObject inv = inviter(c);
        checkCode(c, mobile, "register", c.s("code"));
        JSONObject u = create(mobile, inv);
        u.put("password", hash(c.s("password")));
        if ("2".equals(type)) u.put("wx_openid", openId);
        c.msg = c.t("注册成功", "가입 완료");
        return login(u, c);
    }

    Object resetpwd(Call c) {
        JSONObject u = byMobile(c.s("mobile"));
        if (u == null) throw c.fail("该手机号未注册", "가입되지 않은 번호입니다");
        checkPassword(c, c.s("newpassword"));
        checkCode(c, c.s("mobile"), "resetpwd", c.s("captcha"));
        u.put("password", hash(c.s("newpassword")));
        c.msg = c.t("密码已重置", "비밀번호가 재설정되었습니다");
        return null;
    }

    Object resetPwd(Call c) {
        JSONObject me = c.me();
        if (!hash(c.s("old_pwd")).equals(me.getString("password"))) throw c.fail("原密码错误", "기존 비밀번호가 올바르지 않습니다");
        checkPassword(c, c.s("new_pwd"));
        me.put("password", hash(c.s("new_pwd")));
        c.msg = c.t("密码修改成功", "비밀번호가 변경되었습니다");
        return null;
    }

    Object checkOldMobile(Call c) {
        JSONObject me = c.me();
        if (!c.s("mobile").equals(me.getString("mobile"))) throw c.fail("手机号与当前绑定不一致", "현재 등록된 번호가 아닙니다");
        checkCode(c, c.s("mobile"), "check", c.s("captcha"));
        me.put("mobile_checked", now());
        return null;
    }

    Object changeMobile(Call c) {
        JSONObject me = c.me();
        String mobile = c.s("mobile");
        if (now() - me.getLongValue("mobile_checked") > 600) throw c.fail("请先验证原手机号", "기존 번호를 먼저 인증하세요");
        if (!mobile.matches("\\d{5,15}")) throw c.fail("手机号格式不正确", "휴대폰 번호 형식이 올바르지 않습니다");
        if (byMobile(mobile) != null) throw c.fail("该手机号已注册", "이미 가입된 번호입니다");
        checkCode(c, mobile, "changemobile", c.s("captcha"));
        me.put("mobile", mobile);
        me.remove("mobile_checked");
        c.msg = c.t("手机号更换成功", "휴대폰 번호가 변경되었습니다");
        return null;
    }

    // ---------------------------------------------------------------- profile

    Object userInfo(Call c) {
        JSONObject me = c.me(), u = target(c, "uid");
        if (u != me) {
            if (blocks.contains(id(u) + ">" + id(me))) throw c.fail("对方已将你拉黑", "상대방이 차단했습니다");
            visits.removeIf(v -> v.getString("from").equals(id(me)) && v.getString("to").equals(id(u)));
            visits.add(0, obj("from", id(me), "to", id(u), "time", now()));
        }
        return full(u, c);
    }

    Object userBase(Call c) {
        String me = id(c.me());
        long great = likes.stream().filter(l -> dynamics.stream()
                .anyMatch(d -> l.endsWith(">" + d.getString("id")) && d.getString("user_id").equals(me))).count();
        return obj("user_id", me,
                "follow_num", String.valueOf(follows.stream().filter(f -> f.startsWith(me + ">")).count()),
                "fans_num", String.valueOf(follows.stream().filter(f -> f.endsWith(">" + me)).count()),
                "dynamic_num", String.valueOf(dynamics.stream().filter(d -> d.getString("user_id").equals(me)).count()),
                "visit_num", String.valueOf(visits.stream().filter(v -> v.getString("to").equals(me)).count()),
                "comment_num", String.valueOf(comments.stream().filter(cm -> cm.getString("user_id").equals(me)).count()),
                "great_num", String.valueOf(great));
    }

    static final String[] PROFILE_KEYS = {"nickname", "gender", "birthday", "height", "weight", "avatar", "wx_id",
            "characters", "relation", "occupation", "label", "bio", "master_city", "play_city", "ethnic", "point_city",
            "point_province", "lat", "lng", "distance_hide", "nearby_hide", "true_name", "true_code", "auth_video", "need_edit"};

    Object profile(Call c) {
        JSONObject me = c.me(), u = (JSONObject) me.clone();
        for (String k : PROFILE_KEYS) {
            if (!c.p.containsKey(k)) continue;
            String v = c.s(k);
            switch (k) {
                case "nickname":
                    if (v.length() > 16) throw c.fail("昵称最多16个字", "닉네임은 16자 이하입니다");
                    if (!v.isEmpty()) u.put(k, v);
                    break;
                case "gender":
                    if (v.isEmpty()) break;
                    if (!v.equals("1") && !v.equals("2")) throw c.fail("性别错误", "성별이 올바르지 않습니다");
                    if (!me.getString(k).isEmpty() && !me.getString(k).equals(v)) throw c.fail("性别设置后不可修改", "성별은 변경할 수 없습니다");
                    u.put(k, v);
                    break;
                case "birthday":
                    if (v.isEmpty()) break;
                    try {
                        if (Period.between(LocalDate.parse(v), LocalDate.now()).getYears() < 18) throw c.fail("未满18岁不能使用", "만 18세 이상만 이용할 수 있습니다");
                    } catch (java.time.format.DateTimeParseException e) {
                        throw c.fail("生日格式错误", "생년월일 형식이 올바르지 않습니다");
                    }
                    u.put(k, v);
                    break;
                case "height":
                case "weight":
                    if (!v.isEmpty() && !v.matches("\\d{2,3}")) throw c.fail("身高体重格式错误", "키/몸무게 형식이 올바르지 않습니다");
                    u.put(k, v);
                    break;
                case "avatar":
                    if (!v.isEmpty()) {
                        if (!isImage(rel(v))) throw c.fail("头像文件无效", "프로필 사진이 올바르지 않습니다");
                        u.put(k, rel(v));
                    }
                    break;
                case "lat":
                case "lng":
                    u.put(k, c.d(k));
                    break;
                case "distance_hide":
                case "nearby_hide":
                    u.put(k, "1".equals(v) ? "1" : "0");
                    break;
                case "true_code":
                    if (!v.matches("\\d{17}[\\dXx]|\\d{6}-?\\d{7}")) throw c.fail("身份证号码格式不正确", "신분증 번호 형식이 올바르지 않습니다");
                    if (c.s("true_name").isEmpty()) throw c.fail("请填写真实姓名", "실명을 입력하세요");
                    u.put(k, v);
                    break;
                case "auth_video":
                    int st = me.getIntValue("auth_status");
                    if (st != 2 && st != 4) throw c.fail("请先完成照片认证", "먼저 사진 인증을 완료하세요");
                    if (!files.containsKey(rel(v))) throw c.fail("视频文件无效", "동영상 파일이 올바르지 않습니다");
                    u.put("auth_file", rel(v));
                    u.put("auth_status", 3);
                    u.put("video_failure", "");
                    c.msg = c.t("已提交，等待审核", "제출되었습니다. 심사를 기다려 주세요");
                    break;
                case "need_edit":
                    u.put(k, 1);
                    break;
                default:
                    u.put(k, v);
            }
        }
        if (u.getIntValue("need_edit") == 1 && (u.getString("nickname").isEmpty() || u.getString("gender").isEmpty())) {
            throw c.fail("请完善昵称和性别", "닉네임과 성별을 입력하세요");
        }
        me.putAll(u);
        if (c.msg.isEmpty()) c.msg = c.t("保存成功", "저장되었습니다");
        return null;
    }

    Object tags(Call c) {
        JSONObject out = obj();
        JSONObject t = seed.getJSONObject("tags");
        for (String g : t.keySet()) {
            out.put(g, t.getJSONArray(g).toJavaList(JSONObject.class).stream()
                    .map(x -> obj("id", x.getString("id"), "code", c.loc(x, "code"))).collect(Collectors.toList()));
        }
        return out;
    }

    Object aliasUser(Call c) {
        JSONObject u = other(c, "uid");
        String name = c.s("name");
        if (name.length() > 16) throw c.fail("备注最多16个字", "메모는 16자 이하입니다");
        if (name.isEmpty()) aliases.remove(id(c.me()) + ">" + id(u));
        else aliases.put(id(c.me()) + ">" + id(u), name);
        c.msg = c.t("备注已保存", "메모가 저장되었습니다");
        return null;
    }

    Object authStatus(Call c) {
        JSONObject me = c.me();
        return obj("auth_status", me.getIntValue("auth_status"), "auth_image", c.full(me.getString("auth_image")),
                "video_failure", me.getString("video_failure"), "auth_file", c.full(me.getString("auth_file")));
    }

    Object checkUserImg(Call c) {
        JSONObject me = c.me();
        if (me.getIntValue("auth_status") >= 3) throw c.fail("认证已提交，无需重复上传", "이미 인증을 제출했습니다");
        String img = rel(c.s("img"));
        if (!isImage(img) || !files.containsKey(img)) {
            me.put("auth_status", 1);
            return obj("success", 0, "msg", c.t("未检测到有效照片，请重新上传", "유효한 사진이 아닙니다. 다시 올려 주세요"));
        }
        me.put("auth_status", 2);
        me.put("auth_image", img);
        return obj("success", 1, "msg", c.t("照片认证通过", "사진 인증 통과"));
    }

    /** The review of a real-person video: passing makes the user verified (and a woman a goddess). */
    synchronized void reviewAuth(String uid, boolean pass, String reason) {
        JSONObject u = users.get(uid);
        if (u == null || u.getIntValue("auth_status") != 3) throw new IllegalStateException("no video under review for " + uid);
        u.put("auth_status", pass ? 5 : 4);
        u.put("video_failure", pass ? "" : reason);
        notice(u, "真人认证", "본인 인증", pass ? "您的真人认证已通过。" : "您的真人认证未通过：" + reason,
                pass ? "본인 인증이 완료되었습니다." : "본인 인증이 반려되었습니다: " + reason);
        if (pass) {
            u.put("is_auth", "1");
            if (female(u)) u.put("girl_switch", "1");
        }
    }

    // ---------------------------------------------------------------- home lists

    Object userList(Call c) {
        JSONObject me = c.me();
        String want = "1".equals(me.getString("gender")) ? "2" : "2".equals(me.getString("gender")) ? "1" : "";
        boolean nearby = c.i("nearby", 0) == 1;
        String city = c.s("city_name").isEmpty() ? c.s("point_city") : c.s("city_name"), kw = c.s("keyword");
        String[] ages = c.s("age_between").split(",");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : others(me)) {
            if (!want.isEmpty() && !want.equals(u.getString("gender"))) continue;
            if (nearby && "1".equals(u.getString("nearby_hide"))) continue;
            if (ages.length == 2) {
                try {
                    int a = Integer.parseInt(age(u));
                    if (a < Integer.parseInt(ages[0].trim()) || a > Integer.parseInt(ages[1].trim())) continue;
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            if (c.i("on_line", 0) == 1 && now() - u.getLongValue("active") >= 600) continue;
            if (c.i("have_auth", 0) == 1 && !"1".equals(u.getString("is_auth"))) continue;
            if (c.i("girl_switch", 0) == 1 && !"1".equals(u.getString("girl_switch"))) continue;
            if (c.i("is_vip", 0) == 1 && !vip(u)) continue;
            if (!city.isEmpty() && !sameCity(u.getString("point_city"), city) && !sameCity(u.getString("master_city"), city)) continue;
            if (!kw.isEmpty() && !u.getString("nickname").contains(kw) && !kw.equals(id(u))) continue;
            l.add(u);
        }
        l.sort(nearby ? Comparator.comparingDouble((JSONObject u) -> distanceKm(u, c))
                : Comparator.comparingLong((JSONObject u) -> -u.getLongValue("active")));
        return cards(l, c);
    }

    List<JSONObject> opposite(JSONObject me) {
        return others(me).stream().filter(u -> me.getString("gender").isEmpty() || !me.getString("gender").equals(u.getString("gender")))
                .collect(Collectors.toList());
    }

    Object topUser(Call c) {
        List<JSONObject> l = opposite(c.me());
        Map<String, Long> worth = new HashMap<>();
        for (JSONObject g : giftLog) worth.merge(g.getString("to"), g.getLongValue("value"), Long::sum);
        l.sort(Comparator.comparingLong((JSONObject u) -> -worth.getOrDefault(id(u), 0L))
                .thenComparingLong(u -> -follows.stream().filter(f -> f.endsWith(">" + id(u))).count()));
        return l.stream().limit(5).map(u -> card(u, c)).collect(Collectors.toList());
    }

    Object randomUser(Call c) {
        JSONObject me = c.me();
        List<JSONObject> l = opposite(me).stream().filter(u -> !greeted.contains(id(me) + ">" + id(u))).collect(Collectors.toList());
        Collections.shuffle(l, rnd);
        List<String> words = seed.getJSONArray("ko".equals(c.lang) ? "greet_words_ko" : "greet_words").toJavaList(String.class);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : l.subList(0, Math.min(6, l.size()))) {
            JSONObject o = card(u, c);
            o.put("greet_word", words.get(rnd.nextInt(words.size())));
            out.add(o);
        }
        return out;
    }

    Object writeRandom(Call c) {
        JSONObject me = c.me();
        List<JSONObject> to = new ArrayList<>();
        for (String id : c.s("user_ids").split(",")) {
            if (users.containsKey(id.trim()) && !id.trim().equals(id(me))) to.add(users.get(id.trim()));
        }
        if (to.isEmpty()) throw c.fail("没有可以打招呼的人", "인사할 상대가 없습니다");
        if (greetLeft(me) <= 0) throw c.fail("今日打招呼次数已用完", "오늘 인사 횟수를 모두 사용했습니다");
        me.put("used_greet", me.getIntValue("used_greet") + 1);
        for (JSONObject u : to) greeted.add(id(me) + ">" + id(u));
        c.msg = c.t("打招呼成功", "인사를 보냈습니다");
        return obj("unlock_chatup", greetLeft(me));
    }

    // ---------------------------------------------------------------- dynamics

    JSONObject dynamic(Call c) {
        for (JSONObject d : dynamics) if (d.getString("id").equals(c.s("dynamic_id"))) return d;
        throw c.fail("动态不存在或已删除", "게시물이 없거나 삭제되었습니다");
    }

    JSONObject dyn(JSONObject d, Call c, boolean look) {
        JSONObject me = c.me(), u = users.get(d.getString("user_id"));
        String id = d.getString("id");
        if (look) d.put("look_num", d.getIntValue("look_num") + 1);
        JSONObject o = card(u, c);
        List<JSONObject> img = new ArrayList<>();
        for (String path : d.getJSONArray("img").toJavaList(String.class)) {
            img.add(obj("id", id + "_" + img.size(), "image", c.full(path), "is_qualified", fileOk(path) ? "1" : "0",
                    "source_type", "2".equals(d.getString("source_type")) ? "1" : "2"));
        }
        o.putAll(obj("id", id, "user_id", id(u), "content", d.getString("content"), "location", cityName(d.getString("location"), c),
                "createtime", date(d.getLongValue("time"), "yyyy-MM-dd HH:mm"), "createtime_txt", ago(d.getLongValue("time"), c) + c.t("前", " 전"),
                "status", "1", "look_num", String.valueOf(d.getIntValue("look_num")),
                "great_num", (int) likes.stream().filter(l -> l.endsWith(">" + id)).count(),
                "comments_num", String.valueOf(comments.stream().filter(cm -> cm.getString("dynamic_id").equals(id)).count()),
                "is_follow", follows.contains(id(me) + ">" + id(u)) ? "1" : "0",
                "is_zan", likes.contains(id(me) + ">" + id) ? "1" : "0", "is_hot", "0",
                "have_source", approved(u).stream().anyMatch(p -> p.getIntValue("type_status") > 1) ? "1" : "2",
                "img_list", img));
        return o;
    }

    Object dynamicList(Call c) {
        JSONObject me = c.me();
        String to = c.s("to_id"), city = c.s("city_name"), kw = c.s("keyword");
        int gender = c.i("gender", 0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject d : dynamics) {
            JSONObject u = users.get(d.getString("user_id"));
            if (blockedEither(me, u)) continue;
            if (!to.isEmpty() && !to.equals(id(u))) continue;
            if ("1".equals(c.s("my_follow")) && !follows.contains(id(me) + ">" + id(u))) continue;
            if (gender != 0 && !String.valueOf(gender).equals(u.getString("gender"))) continue;
            if (!city.isEmpty() && !sameCity(d.getString("location"), city) && !sameCity(u.getString("point_city"), city)) continue;
            if (!kw.isEmpty() && !d.getString("content").contains(kw) && !u.getString("nickname").contains(kw)) continue;
            l.add(d);
        }
        if (c.i("nearby", 0) == 1) l.sort(Comparator.comparingDouble(d -> distanceKm(d, c)));
        int limit = Math.max(1, c.i("limit", 10));
        List<JSONObject> list = page(l, c).stream().map(d -> dyn(d, c, false)).collect(Collectors.toList());
        return obj("current_page", String.valueOf(Math.max(1, c.i("page", 1))), "page_num", String.valueOf((l.size() + limit - 1) / limit),
                "num", String.valueOf(l.size()), "limit", String.valueOf(limit), "list", list);
    }

    Object addDynamic(Call c) {
        JSONObject me = c.me();
        List<String> img = new ArrayList<>();
        for (String s : c.s("img").split(",")) if (!s.trim().isEmpty()) img.add(rel(s.trim()));
        if (c.s("content").isEmpty() && img.isEmpty()) throw c.fail("请输入内容或添加图片", "내용을 입력하거나 사진을 추가하세요");
        if (c.s("content").length() > 500) throw c.fail("内容最多500字", "내용은 500자 이하입니다");
        for (String path : img) if (!fileOk(path)) throw c.fail("图片未上传成功", "파일 업로드가 완료되지 않았습니다");
        dynamics.add(0, obj("id", String.valueOf(++nextId), "user_id", id(me), "content", c.s("content"),
                "location", c.s("location"), "source_type", "2".equals(c.s("source_type")) ? "2" : "1", "img", img,
                "lat", c.d("lat"), "lng", c.d("lng"), "time", now(), "look_num", 0));
        c.msg = c.t("发布成功", "게시되었습니다");
        return null;
    }

    Object deleteDynamic(Call c) {
        JSONObject d = dynamic(c);
        if (!d.getString("user_id").equals(id(c.me()))) throw c.fail("只能删除自己的动态", "내 게시물만 삭제할 수 있습니다");
        dynamics.remove(d);
        comments.removeIf(cm -> cm.getString("dynamic_id").equals(d.getString("id")));
        likes.removeIf(l -> l.endsWith(">" + d.getString("id")));
        c.msg = c.t("删除成功", "삭제되었습니다");
        return null;
    }

    Object greatDynamic(Call c) {
        String key = id(c.me()) + ">" + dynamic(c).getString("id");
        boolean liked = likes.remove(key) || !likes.add(key);
        c.msg = liked ? c.t("已取消点赞", "좋아요 취소") : c.t("点赞成功", "좋아요");
        return null;
    }

    Object greatList(Call c) {
        String id = dynamic(c).getString("id");
        List<JSONObject> l = likes.stream().filter(k -> k.endsWith(">" + id)).map(k -> users.get(k.substring(0, k.indexOf('>'))))
                .collect(Collectors.toList());
        Collections.reverse(l);
        return cards(l, c);
    }

    Object commentList(Call c) {
        String id = dynamic(c).getString("id");
        List<JSONObject> l = comments.stream().filter(cm -> cm.getString("dynamic_id").equals(id)).collect(Collectors.toList());
        Collections.reverse(l);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject cm : page(l, c)) {
            JSONObject u = users.get(cm.getString("user_id")), card = card(u, c);
            list.add(obj("comments_id", cm.getIntValue("comments_id"), "comments", cm.getString("comments"),
                    "createtime", date(cm.getLongValue("time"), "yyyy-MM-dd HH:mm"), "time_date", ago(cm.getLongValue("time"), c) + c.t("前", " 전"),
                    "user_id", id(u), "nickname", u.getString("nickname"), "avatar", card.getString("avatar"),
                    "gender", u.getString("gender"), "is_vip", card.getString("is_vip"), "girl_switch", u.getString("girl_switch"),
                    "cmt_blurred_vision", config.getString("cmt_blurred_vision"), "alias_name", card.getString("alias_name"),
                    "cmt_num", l.size()));
        }
        return obj("current_page", String.valueOf(Math.max(1, c.i("page", 1))), "num", String.valueOf(l.size()),
                "limit", String.valueOf(Math.max(1, c.i("limit", 10))), "list", list);
    }

    Object addComment(Call c) {
        JSONObject d = dynamic(c);
        String text = c.s("comments");
        if (text.isEmpty()) throw c.fail("请输入评论内容", "댓글을 입력하세요");
        if (text.length() > 200) throw c.fail("评论最多200字", "댓글은 200자 이하입니다");
        comments.add(obj("comments_id", ++nextId, "dynamic_id", d.getString("id"), "user_id", id(c.me()), "comments", text, "time", now()));
        c.msg = c.t("评论成功", "댓글을 남겼습니다");
        return null;
    }

    Object banners(Call c) {
        return seed.getJSONArray("banners").toJavaList(JSONObject.class).stream().map(b -> obj("banner_id", b.getIntValue("banner_id"),
                "title", c.loc(b, "title"), "image", c.full(b.getString("image")), "content", c.loc(b, "content")))
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- photos

    List<JSONObject> approved(JSONObject u) {
        return photos.stream().filter(p -> p.getString("user_id").equals(id(u)) && p.getIntValue("status") == 2)
                .collect(Collectors.toList());
    }

    JSONObject photoJson(JSONObject p, Call c) {
        boolean own = p.getString("user_id").equals(id(c.me()));
        int type = p.getIntValue("type_status");
        int look = !"1".equals(p.getString("file_type")) || type == 1 ? 1
                : type == 3 ? (burned.contains(id(c.me()) + ">" + p.getString("id")) ? 5 : 4) : own || bought.contains(id(c.me()) + ">" + p.getString("id")) ? 3 : 2;
        return obj("id", p.getString("id"), "user_id", p.getString("user_id"), "file_type", p.getString("file_type"),
                "type_status", type, "status", p.getIntValue("status"), "coin", p.getIntValue("coin"),
                "image", c.full(p.getString("image")), "look_status", look, "look_leng", config.getIntValue("vip_fire_leng"));
    }

    Object photoSelf(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : photos) if (p.getString("user_id").equals(id(c.me()))) out.add(0, photoJson(p, c));
        return out;
    }

    Object upPhoto(Call c) {
        String fileType = c.s("file_type"), image = rel(c.s("image"));
        if (!"1".equals(fileType) && !"2".equals(fileType)) throw c.fail("文件类型错误", "파일 형식이 올바르지 않습니다");
        if (!fileOk(image)) throw c.fail("文件未上传成功", "파일 업로드가 완료되지 않았습니다");
        int type = "1".equals(fileType) ? c.i("type", 1) : 1, coin = 0;
        if (type < 1 || type > 3) throw c.fail("照片类型错误", "사진 종류가 올바르지 않습니다");
        if (type == 2) {
            if (!seed.getJSONArray("photo_prices").contains(c.s("coin"))) throw c.fail("请选择红包金额", "금액을 선택하세요");
            coin = c.i("coin", 0);
        }
        boolean valid = "1".equals(fileType) ? isImage(image) : files.getOrDefault(image, new byte[1]).length > 0;
        photos.add(obj("id", String.valueOf(++nextId), "user_id", id(c.me()), "file_type", fileType, "type_status", type,
                "coin", coin, "image", image, "status", valid ? 2 : 3, "time", now()));
        c.msg = valid ? c.t("上传成功", "업로드되었습니다") : c.t("文件审核未通过", "파일 심사에 통과하지 못했습니다");
        return null;
    }

    Object delPhoto(Call c) {
        List<String> ids = Arrays.asList(c.s("photo_ids").split(","));
        int n = photos.size();
        photos.removeIf(p -> ids.contains(p.getString("id")) && p.getString("user_id").equals(id(c.me())));
        if (n == photos.size()) throw c.fail("请选择要删除的照片", "삭제할 사진을 선택하세요");
        c.msg = c.t("删除成功", "삭제되었습니다");
        return null;
    }

    List<JSONObject> photosOf(JSONObject u, int kind, Call c) {
        return approved(u).stream().filter(p -> kind == 4 ? !"1".equals(p.getString("file_type"))
                : "1".equals(p.getString("file_type")) && p.getIntValue("type_status") == kind)
                .map(p -> photoJson(p, c)).collect(Collectors.toList());
    }

    Object photoGroup(Call c) {
        JSONObject u = target(c, "uid");
        return obj("image_pub", photosOf(u, 1, c), "image_pay", photosOf(u, 2, c), "image_fire", photosOf(u, 3, c), "video", photosOf(u, 4, c));
    }

    Object photoList(Call c) {
        int type = c.i("type", 1);
        if (type < 1 || type > 4) throw c.fail("类型错误", "종류가 올바르지 않습니다");
        return photosOf(target(c, "uid"), type, c);
    }

    /** A burn-after-reading photo that a VIP has now viewed: it shows as burned from then on. */
    Object firePhoto(Call c) {
        JSONObject me = c.me(), p = null;
        for (JSONObject x : photos) if (x.getString("id").equals(c.s("photo_id")) && x.getIntValue("status") == 2) p = x;
        if (p == null || p.getIntValue("type_status") != 3) throw c.fail("照片不存在", "사진이 없습니다");
        if (p.getString("user_id").equals(id(me))) return null;
        if (!vip(me)) throw c.fail("阅后即焚照片仅限会员查看", "VIP만 볼 수 있는 사진입니다");
        if (!burned.add(id(me) + ">" + p.getString("id"))) throw c.fail("照片已焚毁", "이미 사라진 사진입니다");
        return null;
    }

    Object payPhoto(Call c) {
        JSONObject me = c.me(), p = null;
        for (JSONObject x : photos) if (x.getString("id").equals(c.s("photo_id")) && x.getIntValue("status") == 2) p = x;
        if (p == null || p.getIntValue("type_status") != 2) throw c.fail("照片不存在", "사진이 없습니다");
        if (p.getString("user_id").equals(id(me)) || !bought.add(id(me) + ">" + p.getString("id"))) throw c.fail("已解锁该照片", "이미 잠금 해제한 사진입니다");
        int coin = p.getIntValue("coin");
        if (me.getIntValue("score") < coin) {
            bought.remove(id(me) + ">" + p.getString("id"));
            throw c.fail("钻石余额不足，请先充值", "다이아가 부족합니다. 충전해 주세요");
        }
        me.put("score", me.getIntValue("score") - coin);
        JSONObject owner = users.get(p.getString("user_id"));
        owner.put("score", owner.getIntValue("score") + coin);
        c.msg = c.t("支付成功", "결제 완료");
        return null;
    }

    // ---------------------------------------------------------------- gifts

    JSONObject giftJson(JSONObject g, Call c) {
        return obj("id", g.getIntValue("id"), "name", c.loc(g, "name"), "price", g.getString("price"),
                "image", c.full(g.getString("image")), "file", c.full(g.getString("file")));
    }

    Object gifts(Call c) {
        return seed.getJSONArray("gifts").toJavaList(JSONObject.class).stream().map(g -> giftJson(g, c)).collect(Collectors.toList());
    }

    Object giftCount(Call c) {
        JSONObject u = target(c, "uid");
        boolean sent = "1".equals(c.s("be_send"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : seed.getJSONArray("gifts").toJavaList(JSONObject.class)) {
            int n = giftLog.stream().filter(l -> l.getIntValue("gift_id") == g.getIntValue("id")
                    && l.getString(sent ? "from" : "to").equals(id(u))).mapToInt(l -> l.getIntValue("num")).sum();
            if (n > 0) {
                JSONObject o = giftJson(g, c);
                o.put("num", String.valueOf(n));
                out.add(o);
            }
        }
        return out;
    }

    Object sendGift(Call c) {
        JSONObject me = c.me(), to = other(c, "friend_id"), gift = null;
        for (JSONObject g : seed.getJSONArray("gifts").toJavaList(JSONObject.class)) {
            if (g.getString("id").equals(c.s("gift_id"))) gift = g;
        }
        if (gift == null) throw c.fail("礼物不存在", "선물이 없습니다");
        int num = Math.max(1, c.i("num", 1)), value = gift.getIntValue("price") * num;
        if (me.getIntValue("score") < value) throw new Fail(BALANCE_SHORT, c.t("钻石余额不足", "다이아가 부족합니다"), null);
        me.put("score", me.getIntValue("score") - value);
        to.put("score", to.getIntValue("score") + value);
        giftLog.add(obj("from", id(me), "to", id(to), "gift_id", gift.getIntValue("id"), "num", num, "value", value, "time", now()));
        c.msg = c.t("赠送成功", "선물을 보냈습니다");
        return sonNum(me);
    }

    // ---------------------------------------------------------------- goods, orders, wallet

    Object rechargeLog(Call c) {
        String me = id(c.me());
        List<JSONObject> l = orders.values().stream().filter(o -> o.getString("user_id").equals(me) && o.getIntValue("status") == 1
                && "recharge".equals(o.getString("kind"))).collect(Collectors.toList());
        Collections.reverse(l);
        return page(l, c).stream().map(o -> obj("createtime_attr", date(o.getLongValue("time"), "yyyy-MM-dd HH:mm"),
                "payamount", o.getString("price"), "pay_type", o.getString("pay_type"),
                "diamond", String.valueOf(o.getJSONObject("good").getIntValue("diamond") + o.getJSONObject("good").getIntValue("zengsong_diamond"))))
                .collect(Collectors.toList());
    }

    Object vipGoods(Call c) {
        return seed.getJSONArray("vip_goods").toJavaList(JSONObject.class).stream().map(g -> obj("vip_id", g.getString("vip_id"),
                "name", c.loc(g, "name"), "now_price", g.getString("now_price"), "old_price", g.getString("old_price"),
                "status", g.getIntValue("status"))).collect(Collectors.toList());
    }

    Object rechargeGoods(Call c) {
        return seed.getJSONArray("recharge_goods").toJavaList(JSONObject.class).stream().map(g -> obj("good_id", g.getString("good_id"),
                "diamond", g.getString("diamond"), "zengsong_diamond", g.getString("zengsong_diamond"),
                "price", g.getString("price"), "lable", c.loc(g, "lable"))).collect(Collectors.toList());
    }

    Object randVip(Call c) {
        return users.values().stream().filter(Backend::vip).map(u -> c.t("恭喜 " + u.getString("nickname") + " 开通了会员",
                u.getString("nickname") + "님이 VIP가 되었어요")).collect(Collectors.toList());
    }

    Object addOrder(Call c, String kind, String list, String key, String priceKey) {
        JSONObject me = c.me(), good = null;
        for (JSONObject g : seed.getJSONArray(list).toJavaList(JSONObject.class)) if (g.getString(key).equals(c.s(key))) good = g;
        if (good == null) throw c.fail("商品不存在", "상품이 없습니다");
        String sn = date(now(), "yyyyMMddHHmmss") + String.format("%04d", rnd.nextInt(10000));
        orders.put(sn, obj("order_sn", sn, "user_id", id(me), "kind", kind, "good", good, "price", good.getString(priceKey),
                "status", 0, "pay_type", "", "time", now()));
        return obj("order_sn", sn, "price", good.getString(priceKey), "pay", "");
    }

    /** Settles a paid order: VIP days or diamonds, and the inviter's commission. */
    void fulfil(JSONObject o, String payType) {
        JSONObject u = users.get(o.getString("user_id")), good = o.getJSONObject("good");
        o.put("status", 1);
        o.put("pay_type", payType);
        if ("vip".equals(o.getString("kind"))) {
            u.put("vip_end", Math.max(now(), u.getLongValue("vip_end")) + good.getIntValue("days") * 86400L);
            notice(u, "会员开通成功", "VIP 개통 완료", "会员有效期至 " + date(u.getLongValue("vip_end"), "yyyy-MM-dd"),
                    "VIP 만료일: " + date(u.getLongValue("vip_end"), "yyyy-MM-dd"));
        } else {
            int n = good.getIntValue("diamond") + good.getIntValue("zengsong_diamond");
            u.put("score", u.getIntValue("score") + n);
            notice(u, "充值成功", "충전 완료", "已到账 " + n + " 钻石", "다이아 " + n + "개가 충전되었습니다");
        }
        JSONObject parent = users.get(u.getString("pid"));
        if (parent != null) {
            double cut = Math.round(o.getDoubleValue("price") * config.getDoubleValue("y_parent_rate")) / 100.0;
            parent.put("money", parent.getDoubleValue("money") + cut);
            parent.put("son_money", parent.getDoubleValue("son_money") + cut);
        }
    }

    /** /money/pay: balance payments settle here; WeChat, Alipay and PayPal go to the billing stand-in. */
    Object pay(Call c) {
        JSONObject me = c.me(), o = orders.get(c.s("order_sn"));
        if (o == null || !o.getString("user_id").equals(id(me))) throw c.fail("订单不存在", "주문이 없습니다");
        if (o.getIntValue("status") == 1) throw c.fail("订单已支付", "이미 결제된 주문입니다");
        String type = c.s("pay_type"), sn = o.getString("order_sn"), price = o.getString("price");
        switch (type) {
            case "yue":
                double money = me.getDoubleValue("money"), cost = o.getDoubleValue("price");
                if (money < cost) throw c.fail("余额不足", "잔액이 부족합니다");
                me.put("money", Math.round((money - cost) * 100) / 100.0);
                fulfil(o, type);
                c.msg = c.t("支付成功", "결제 완료");
                return obj("order_sn", sn, "price", price, "pay", "");
            case "aliapp":
            case "wxapp":
            case "paypal":
                boolean paid = StubServer.billingPaid;
                if (paid) fulfil(o, type);
                c.msg = paid ? c.t("支付成功", "결제 완료") : c.t("等待支付", "결제 대기 중");
                // The order string here holds only these three plain fields; an Alipay app-pay
                // string carries the trade number and amount inside biz_content, next to app_id,
                // method and a signature.
                if ("aliapp".equals(type)) return obj("order_sn", sn, "price", price, "pay", "app_id=stub&out_trade_no=" + sn + "&total_amount=" + price);
                if ("paypal".equals(type)) return obj("url", c.full("/money/paypal?order_sn=" + sn));
                // Here appid and partnerid are fixed and sign is a hash of the order number alone;
                // in WeChat Pay the prepayid comes from its unified order call, and sign covers
                // all these fields with the merchant key.
                return obj("pay", obj("appid", "stub", "partnerid", "stub", "prepayid", "wx" + sn, "package", "Sign=WXPay",
                        "noncestr", hex(8), "timestamp", String.valueOf(now()), "sign", hash(sn).substring(0, 32)));
            default:
                throw c.fail("不支持的支付方式", "지원하지 않는 결제 방식입니다");
        }
    }

    /** The PayPal checkout page the app opens: it only shows the order's state. */
    synchronized String paypalPage(String sn) {
        JSONObject o = orders.get(sn);
        if (o == null) return "<h3>PayPal</h3><p>order not found</p>";
        return "<h3>PayPal</h3><p>" + sn + " ¥" + o.getString("price") + " : " + (o.getIntValue("status") == 1 ? "paid" : "unpaid") + "</p>";
    }

    JSONObject sonNum(JSONObject me) {
        return obj("son_num", String.valueOf(inviteesOf(me).size()), "son_money", String.format("%.2f", me.getDoubleValue("son_money")),
                "money", String.format("%.2f", me.getDoubleValue("money")), "score", String.valueOf(me.getIntValue("score")));
    }

    List<JSONObject> inviteesOf(JSONObject u) {
        return users.values().stream().filter(x -> id(u).equals(x.getString("pid"))).collect(Collectors.toList());
    }

    Object inviteList(Call c) {
        List<JSONObject> l = inviteesOf(c.me());
        Collections.reverse(l);
        return cards(l, c);
    }

    Object withdraw(Call c) {
        JSONObject me = c.me();
        if (!"zfb".equals(c.s("type")) && !"wechat".equals(c.s("type"))) throw c.fail("请选择提现方式", "출금 방식을 선택하세요");
        double amount = c.d("money");
        if (amount <= 0 || !c.s("money").matches("\\d+(\\.\\d{1,2})?")) throw c.fail("请输入正确的金额", "올바른 금액을 입력하세요");
        if (amount < config.getDoubleValue("min_withdraw")) throw c.fail("最低提现" + config.getString("min_withdraw") + "元", "최소 출금액은 " + config.getString("min_withdraw") + "위안입니다");
        if (amount > me.getDoubleValue("money")) throw c.fail("可提现余额不足", "출금 가능 잔액이 부족합니다");
        me.put("money", Math.round((me.getDoubleValue("money") - amount) * 100) / 100.0);
        withdrawals.add(obj("user_id", id(me), "type", c.s("type"), "money", amount, "status", 0, "time", now()));
        notice(me, "提现申请", "출금 신청", "提现 " + c.s("money") + " 元已提交，等待处理", c.s("money") + "위안 출금 신청이 접수되었습니다");
        c.msg = c.t("提现申请已提交", "출금 신청이 접수되었습니다");
        return null;
    }

    // ---------------------------------------------------------------- relations and unlocks

    Object visitList(Call c, List<JSONObject> log, boolean mine) {
        String me = id(c.me());
        if (log == visits && !mine) c.me().put("visits_seen", now());
        List<JSONObject> l = log.stream().filter(v -> v.getString(mine ? "from" : "to").equals(me)).collect(Collectors.toList());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : page(l, c)) {
            JSONObject o = card(users.get(v.getString(mine ? "to" : "from")), c);
            o.put("createtime_attr", ago(v.getLongValue("time"), c));
            out.add(o);
        }
        return out;
    }

    Object countVisits(Call c) {
        JSONObject me = c.me();
        long seen = me.getLongValue("visits_seen");
        return obj("num", String.valueOf(visits.stream().filter(v -> v.getString("to").equals(id(me)) && v.getLongValue("time") >= seen).count()));
    }

    /** type 1: whom I follow, 2: my fans; newest first. */
    Object followList(Call c) {
        String me = id(c.me());
        boolean fans = c.i("type", 1) == 2;
        List<JSONObject> l = follows.stream().filter(f -> fans ? f.endsWith(">" + me) : f.startsWith(me + ">"))
                .map(f -> users.get(fans ? f.substring(0, f.indexOf('>')) : f.substring(f.indexOf('>') + 1))).collect(Collectors.toList());
        Collections.reverse(l);
        return cards(l, c);
    }

    Object followUser(Call c) {
        String key = id(c.me()) + ">" + id(other(c, "friend_id"));
        boolean was = follows.remove(key) || !follows.add(key);
        c.msg = was ? c.t("已取消关注", "팔로우 취소") : c.t("关注成功", "팔로우했습니다");
        return null;
    }

    Object forbidUser(Call c) {
        JSONObject me = c.me(), u = other(c, "uid");
        String key = id(me) + ">" + id(u);
        boolean was = blocks.remove(key) || !blocks.add(key);
        if (!was) {
            follows.remove(key);
            follows.remove(id(u) + ">" + id(me));
        }
        c.msg = was ? c.t("已取消拉黑", "차단 해제") : c.t("已拉黑", "차단했습니다");
        return null;
    }

    Object blackList(Call c) {
        String me = id(c.me());
        List<JSONObject> l = blocks.stream().filter(b -> b.startsWith(me + ">")).map(b -> users.get(b.substring(b.indexOf('>') + 1)))
                .collect(Collectors.toList());
        Collections.reverse(l);
        return cards(l, c);
    }

    boolean chatOpen(JSONObject a, JSONObject b) {
        return chatUnlocks.stream().anyMatch(v -> v.getString("from").equals(id(a)) && v.getString("to").equals(id(b))
                || v.getString("from").equals(id(b)) && v.getString("to").equals(id(a)));
    }

    /** 1 unlocked, 2 free (a verified woman, or a VIP within the daily quota), 3 a VIP past it pays, 4 to pay, 5 verification needed. */
    int unlockStatus(JSONObject me, JSONObject u, boolean wx) {
        if (me == u || (wx ? wxUnlocks.contains(id(me) + ">" + id(u)) : chatOpen(me, u))) return 1;
        if (female(me)) return "1".equals(me.getString("is_auth")) ? 2 : 5;
        String quota = wx ? "unlock_weixin_num" : "unlock_chat_num";
        if (!vip(me)) return 4;
        return daily(me).getIntValue(wx ? "used_wx" : "used_chat") < config.getIntValue(quota) ? 2 : 3;
    }

    Object havedUnlockWeixin(Call c) {
        JSONObject u = target(c, "uid");
        if (u.getString("wx_id").isEmpty()) throw c.fail("对方未填写微信号", "상대방이 위챗 ID를 등록하지 않았습니다");
        return obj("unlock_status", unlockStatus(c.me(), u, true));
    }

    Object unlock(Call c, boolean wx) {
        JSONObject me = c.me(), u = other(c, "uid");
        if (wx && u.getString("wx_id").isEmpty()) throw c.fail("对方未填写微信号", "상대방이 위챗 ID를 등록하지 않았습니다");
        if (blockedEither(me, u)) throw c.fail("无法解锁该用户", "이 사용자와는 대화할 수 없습니다");
        int st = unlockStatus(me, u, wx);
        if (st == 5) throw c.fail("请先完成真人认证", "먼저 본인 인증을 완료하세요");
        if (st == 2 && vip(me)) {
            me.put(wx ? "used_wx" : "used_chat", me.getIntValue(wx ? "used_wx" : "used_chat") + 1);
        } else if (st == 3 || st == 4) {
            int price = config.getIntValue(wx ? "unlock_weixin_money" : "unlock_chat_money");
            if (me.getIntValue("score") < price) throw new Fail(BALANCE_SHORT, c.t("钻石余额不足", "다이아가 부족합니다"), null);
            me.put("score", me.getIntValue("score") - price);
            u.put("score", u.getIntValue("score") + price);
        }
        if (st != 1) {
            if (wx) wxUnlocks.add(id(me) + ">" + id(u));
            else chatUnlocks.add(0, obj("from", id(me), "to", id(u), "time", now()));
        }
        c.msg = c.t("解锁成功", "잠금 해제 완료");
        return null;
    }

    Object report(Call c) {
        JSONObject u = other(c, "be_user_id");
        if (c.s("type").replace(",", "").isEmpty() && c.s("content").isEmpty()) throw c.fail("请选择举报类型", "신고 유형을 선택하세요");
        if (!c.s("images").isEmpty() && !fileOk(rel(c.s("images")))) throw c.fail("图片未上传成功", "파일 업로드가 완료되지 않았습니다");
        reports.add(obj("from", id(c.me()), "to", id(u), "type", c.s("type"), "content", c.s("content"), "images", rel(c.s("images")), "time", now()));
        c.msg = c.t("举报成功，我们会尽快处理", "신고가 접수되었습니다");
        return null;
    }

    Object globalConfig(Call c) {
        JSONObject o = (JSONObject) config.clone();
        o.put("chat_announ", c.loc(config, "chat_announ"));
        o.remove("chat_announ_ko");
        o.put("customer_service_url", c.full(config.getString("customer_service_url")));
        o.put("settle_in_url", c.full(config.getString("settle_in_url")));
        return o;
    }

    // ---------------------------------------------------------------- files and geocoding

    /** The path part of a URL the server handed out, so absolute and relative forms are the same file. */
    static String rel(String url) {
        if (url == null) return "";
        int i = url.indexOf("://");
        if (i < 0) return url;
        int slash = url.indexOf('/', i + 3);
        return slash < 0 ? "/" : url.substring(slash);
    }

    boolean fileOk(String path) {
        return files.containsKey(path) || path.startsWith("/seed/");
    }

    boolean isImage(String path) {
        if (path.startsWith("/seed/")) return path.endsWith(".png");
        byte[] b = files.get(path);
        if (b == null || b.length < 12) return false;
        String head = new String(b, 0, 12, StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
                || head.startsWith("RIFF") && head.endsWith("WEBP");
    }

    /** Stores an upload of a signed-in user and answers its relative and full URL. */
    synchronized JSONObject upload(String token, String name, String type, byte[] data, String base) {
        Call c = new Call(new HashMap<>(), base);
        if (!tokens.containsKey(token == null ? "" : token.trim())) return obj("code", 0, "msg", "请先登录", "result", null);
        if (data == null || data.length == 0) return obj("code", 0, "msg", "请选择文件", "result", null);
        String ext = type != null && type.contains("/") ? type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg")
                : name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "bin";
        String path = "/uploads/" + date(now(), "yyyyMMdd") + "/" + hex(8) + "." + ext.replaceAll("[^a-z0-9]", "");
        files.put(path, data);
        fileTypes.put(path, type == null ? "application/octet-stream" : type);
        return obj("code", 1, "msg", "上传成功", "time", now(), "result", obj("url", path, "fullurl", c.full(path)));
    }

    /** Reverse geocoding: the nearest city of the table within 300 km, in the geocoding service's JSON shape. */
    JSONObject geocode(String latlng, String language) {
        JSONObject best = null;
        double bestKm = 300;
        try {
            String[] ll = latlng.split(",");
            double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
            for (JSONObject ct : seed.getJSONArray("cities").toJavaList(JSONObject.class)) {
                double km = km(lat, lng, ct.getDoubleValue("lat"), ct.getDoubleValue("lng"));
                if (km < bestKm) {
                    bestKm = km;
                    best = ct;
                }
            }
        } catch (RuntimeException e) {
            return obj("results", new JSONArray(), "status", "INVALID_REQUEST");
        }
        if (best == null) return obj("results", new JSONArray(), "status", "ZERO_RESULTS");
        String lang = language == null ? "" : language;
        String name = lang.startsWith("ko") ? best.getString("ko") : lang.startsWith("zh") ? best.getString("ch") : best.getString("en");
        JSONObject comp = obj("long_name", name, "short_name", name, "types", Arrays.asList("locality", "political"));
        // Only one locality component is returned here, with no geometry or place_id, for the
        // nearest table city within 300 km; the Google Geocoding API returns each matching address
        // with its full component hierarchy, geometry and place_id.
        return obj("results", Collections.singletonList(obj("address_components", Collections.singletonList(comp),
                "formatted_address", name, "types", Arrays.asList("locality", "political"))), "status", "OK");
    }
}
