// Stand-in for the app's API server: the user/* endpoints of the app's UserService (accounts, SMS
// codes, profile, photos, uploads, friends, greets, visitors, blacklist, nearby, location, messages,
// feedback).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.Store.Account;
import static apiserver.Store.err;
import static apiserver.Store.now;
import static apiserver.Store.obj;
import static apiserver.Store.ok;

final class UserApi {
    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    void addRoutes(ApiServer api) {
        api.route("GET /user/securitycode", false, this::securityCode);
        api.route("POST /user/reg", false, this::reg);
        api.route("POST /user/login", false, this::login);
        api.route("POST /user/resetpassword", false, this::resetPassword);
        api.route("GET /user/gallery", false, this::gallery);
        api.route("GET /user/issetpassword", true, r -> obj("isset_password", r.caller.password == null ? 0 : 1));
        api.route("GET /user/info", true, r -> info(r.caller));
        api.route("POST /user/info", true, this::updateInfo);
        api.route("POST /user/image", true, this::image);
        api.route("POST /user/photo", true, this::addPhoto);
        api.route("DELETE /user/photo", true, this::deletePhoto);
        api.route("PUT /user/avatar", true, this::avatar);
        api.route("POST /user/voice", true, this::voice);
        api.route("POST /user/request", true, this::request);
        api.route("GET /user/request", true, r -> friends(r.caller.requests, true));
        api.route("POST /user/dorequest", true, this::doRequest);
        api.route("GET /user/friend", true, r -> friends(r.caller.friends, false));
        api.route("DELETE /user/friend", true, this::unfriend);
        api.route("POST /user/greet", true, this::greet);
        api.route("GET /user/view", true, this::view);
        api.route("GET /user/gift", true, r -> obj("gift", PayApi.gifts(s, s.account(r.num("view_uid")))));
        api.route("POST /user/blacklist", true, this::blacklist);
        api.route("GET /user/nearby", true, this::nearby);
        api.route("PUT /user/location", true, this::location);
        api.route("GET /user/destiny", true, this::destiny);
        api.route("POST /user/message", true, this::message);
        api.route("GET /user/messagelist", true, this::messageList);
        api.route("POST /user/feedback", true, this::feedback);
    }

    private static String mobile(Req r) throws ApiServer.ApiError {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("\\d{5,15}")) {
            throw err(101, "手机号格式不正确");
        }
        return mobile;
    }

    private Map<String, Object> loginInfo(Account a) {
        return obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "access_token", a.token,
                "expire_time", a.vipExpire, "vip_level", Store.vip(a) ? 1 : 0, "admin_level", 0, "status", 1);
    }

    private Object securityCode(Req r) throws ApiServer.ApiError {
        String mobile = mobile(r);
        String type = r.str("type");
        boolean known = s.byMobile.containsKey(mobile);
        if (type.equals("reg")) {
            if (known) {
                throw err(103, "手机号已注册");
            }
        } else if (type.equals("forgot_pwd")) {
            if (!known) {
                throw err(102, "手机号未注册");
            }
        } else {
            throw err(101, "验证码类型错误");
        }
        s.newCode(mobile, type);
        return obj("mobile", mobile, "type", type, "expire", 600);
    }

    private Object reg(Req r) throws ApiServer.ApiError {
        String mobile = mobile(r);
        if (s.byMobile.containsKey(mobile)) {
            throw err(103, "手机号已注册");
        }
        int gender = r.i("gender");
        if (gender != 1 && gender != 2) {
            throw err(101, "请选择性别");
        }
        s.useCode(mobile, "reg", r.str("security_code").trim());
        Account a = s.newAccount(mobile, gender, "用户" + mobile.substring(mobile.length() - 4));
        s.setLbs(a, r.str("lbs_info"));
        return loginInfo(a);
    }

    private Object login(Req r) throws ApiServer.ApiError {
        Account a = s.byMobile.get(mobile(r));
        if (a == null) {
            throw err(102, "手机号未注册");
        }
        if (a.password == null || !a.password.equals(r.str("password"))) {
            throw err(105, "密码错误");
        }
        s.setLbs(a, r.str("lbs_info"));
        a.lastLogin = now();
        return loginInfo(a);
    }

    private Object resetPassword(Req r) throws ApiServer.ApiError {
        Account a = s.byMobile.get(mobile(r));
        if (a == null) {
            throw err(102, "手机号未注册");
        }
        String password = r.str("password");
        if (password.trim().isEmpty()) {
            throw err(101, "密码不能为空");
        }
        if (!password.equals(r.str("re_password"))) {
            throw err(106, "两次输入的密码不一致");
        }
        s.useCode(a.mobile, "forgot_pwd", r.str("security_code").trim());
        a.password = password;
        return ok("密码设置成功");
    }

    private Object gallery(Req r) {
        List<Object> list = new ArrayList<>();
        List<Account> all = new ArrayList<>(s.accounts.values());
        Collections.reverse(all);
        for (Account a : all) {
            list.add(obj("id", a.uid, "appid", 2, "big_img", a.avatar, "small_img", a.avatar, "nick_name", a.nickname,
                    "age", Store.age(a), "height", a.height, "weight", a.weight, "occupation", "", "aim", "",
                    "constellation", Store.horoscope(a), "display_order", list.size()));
        }
        return list;
    }

    private Object info(Account a) {
        List<Object> visitors = new ArrayList<>();
        for (Map.Entry<Long, Long> v : a.visitors.entrySet()) {
            visitors.add(0, obj("uid", v.getKey(), "visit_time", v.getValue(), "click_time", 0,
                    "avatar_preview", s.accounts.get(v.getKey()).avatar));
        }
        return obj("user", s.userEntity(a),
                "user_info", obj("age", Store.age(a), "height", a.height, "weight", a.weight, "birthday", a.birthday,
                        "horoscope", Store.horoscope(a)),
                "photos", s.photos(a), "gifts", new ArrayList<Object>(), "visitor", visitors);
    }

    private Object updateInfo(Req r) throws ApiServer.ApiError {
        Account a = r.caller;
        if (r.has("nickname")) {
            if (r.str("nickname").trim().isEmpty()) {
                throw err(101, "昵称不能为空");
            }
            a.nickname = r.str("nickname").trim();
        }
        if (r.has("birthday")) {
            a.birthday = r.num("birthday");
        }
        if (r.has("height")) {
            a.height = r.i("height");
        }
        if (r.has("weight")) {
            a.weight = r.i("weight");
        }
        return info(a);
    }

    private static Req.Upload upload(Req r, String name) throws ApiServer.ApiError {
        Req.Upload u = r.file(name);
        if (u == null || u.data.length == 0) {
            throw err(101, "请选择要上传的文件");
        }
        return u;
    }

    private Object image(Req r) throws ApiServer.ApiError {
        Req.Upload u = upload(r, "image");
        int[] size = Assets.size(u.data);
        return obj("fid", s.save(u), "size", u.data.length, "width", size[0], "height", size[1]);
    }

    private Object voice(Req r) throws ApiServer.ApiError {
        Req.Upload u = upload(r, "voice");
        return obj("fid", s.save(u), "audio_duration", r.num("audio_duration"), "size", u.data.length);
    }

    private Object addPhoto(Req r) throws ApiServer.ApiError {
        Account a = r.caller;
        Store.Photo p = new Store.Photo(s.next(), s.save(upload(r, "photo")));
        a.photos.add(p);
        if (a.avatar.isEmpty()) {
            a.avatar = p.url;
            a.avatarPhoto = p.id;
        }
        return Store.photo(a, p);
    }

    private static Store.Photo photoOf(Req r) throws ApiServer.ApiError {
        long id = r.num("photo_id");
        for (Store.Photo p : r.caller.photos) {
            if (p.id == id) {
                return p;
            }
        }
        throw err(404, "照片不存在");
    }

    private Object deletePhoto(Req r) throws ApiServer.ApiError {
        Account a = r.caller;
        Store.Photo p = photoOf(r);
        a.photos.remove(p);
        if (a.avatarPhoto == p.id) {
            a.avatar = "";
            a.avatarPhoto = 0;
        }
        return ok("删除成功");
    }

    private Object avatar(Req r) throws ApiServer.ApiError {
        Store.Photo p = photoOf(r);
        r.caller.avatar = p.url;
        r.caller.avatarPhoto = p.id;
        return Store.photo(r.caller, p);
    }

    private Account other(Req r, String key) throws ApiServer.ApiError {
        Account o = s.account(r.num(key));
        if (o == r.caller) {
            throw err(101, "不能对自己操作");
        }
        if (o.blacklist.contains(r.caller.uid)) {
            throw err(403, "对方已将你加入黑名单");
        }
        return o;
    }

    private List<Object> friends(Iterable<Long> uids, boolean newestFirst) {
        List<Object> list = new ArrayList<>();
        for (long uid : uids) {
            Account a = s.accounts.get(uid);
            Map<String, Object> f = obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender,
                    "avatar", a.avatar, "avatar_preview", a.avatar);
            if (newestFirst) {
                list.add(0, f);
            } else {
                list.add(f);
            }
        }
        return list;
    }

    private Object feedback(Req r) throws ApiServer.ApiError {
        String content = r.str("content");
        if (content.trim().isEmpty()) {
            throw err(101, "请输入反馈内容");
        }
        r.caller.feedback.add(content);
        return ok("感谢您的反馈");
    }

    private Object request(Req r) throws ApiServer.ApiError {
        Account me = r.caller, o = other(r, "uid");
        if (me.friends.contains(o.uid)) {
            throw err(409, "你们已经是好友了");
        }
        if (me.requests.contains(o.uid)) {
            s.befriend(me, o); // both asked: that is an agreement
            return ok("你们已经成为好友");
        }
        if (o.requests.contains(me.uid)) {
            throw err(409, "已经发送过好友邀请");
        }
        o.requests.add(me.uid);
        return ok("发送好友邀请成功");
    }

    private Object doRequest(Req r) throws ApiServer.ApiError {
        Account me = r.caller, o = s.account(r.num("uid"));
        if (!me.requests.contains(o.uid)) {
            throw err(404, "没有该好友请求");
        }
        int type = r.i("type");
        if (type == 1) {
            s.befriend(me, o);
            return ok("已添加好友");
        } else if (type == 2) {
            me.requests.remove(o.uid);
            return ok("已拒绝");
        }
        throw err(101, "操作类型错误");
    }

    private Object unfriend(Req r) throws ApiServer.ApiError {
        Account me = r.caller, o = s.account(r.num("uid"));
        if (!me.friends.remove(o.uid)) {
            throw err(404, "对方不是你的好友");
        }
        o.friends.remove(me.uid);
        return ok("删除成功");
    }

    private Object greet(Req r) throws ApiServer.ApiError {
        Account o = other(r, "to_uid");
        if (!r.caller.greeted.add(o.uid)) {
            throw err(409, "你已经打过招呼了");
        }
        return ok("打招呼成功");
    }

    private Object view(Req r) throws ApiServer.ApiError {
        Account me = r.caller, v = s.account(r.num("view_uid"));
        if (v != me) {
            v.visitors.remove(me.uid);
            v.visitors.put(me.uid, now());
        }
        boolean chat = v == me || me.friends.contains(v.uid) || me.greeted.contains(v.uid);
        Map<String, Object> user = s.brief(v);
        user.put("show_greet", chat ? 0 : 1);
        user.put("show_last_login", Store.vip(me) || v == me ? 1 : 0);
        user.put("display_location_name", Store.place(v));
        return obj("user", user,
                "user_info", obj("age", Store.age(v), "height", v.height, "weight", v.weight, "horoscope", Store.horoscope(v)),
                "photos", s.photos(v), "gifts", new ArrayList<Object>(), "wealth", obj("remain", me.gold));
    }

    private Object blacklist(Req r) throws ApiServer.ApiError {
        Account me = r.caller, o = s.account(r.num("to_uid"));
        if (o == me) {
            throw err(101, "不能对自己操作");
        }
        me.blacklist.add(o.uid);
        me.friends.remove(o.uid);
        o.friends.remove(me.uid);
        me.requests.remove(o.uid);
        o.requests.remove(me.uid);
        return ok("已加入黑名单");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private Object nearby(Req r) {
        final Account me = r.caller;
        final Map<Account, Double> dist = new LinkedHashMap<>();
        List<Account> all = new ArrayList<>(s.accounts.values());
        Collections.reverse(all);
        for (Account a : all) {
            if (a != me && a.lat != null && !me.blacklist.contains(a.uid)) {
                dist.put(a, me.lat == null ? 0 : distance(me.lat, me.lng, a.lat, a.lng));
            }
        }
        List<Account> near = new ArrayList<>(dist.keySet());
        Collections.sort(near, (a, b) -> Double.compare(dist.get(a), dist.get(b)));
        List<Object> list = new ArrayList<>();
        for (Account a : near) {
            list.add(obj("distanceBetween", dist.get(a), "geo", obj("lat", a.lat, "lng", a.lng),
                    "user", s.listUser(a), "user_info", Store.infoStrings(a),
                    "user_flag_info", obj("is_friend", me.friends.contains(a.uid) ? 1 : 0, "is_star", 0, "is_find", 0,
                            "is_show", s.myTopic(a, 1) != null ? 1 : 0, "is_privilege", Store.letter(a) ? 1 : 0,
                            "is_vip", Store.vip(a) ? 1 : 0)));
        }
        return list;
    }

    private Object location(Req r) throws ApiServer.ApiError {
        Account me = r.caller;
        if (!s.setLbs(me, r.str("lbs_info"))) {
            throw err(101, "位置信息错误");
        }
        return obj("lat", me.lat, "lng", me.lng, "province", me.province, "city", me.city);
    }

    private Object destiny(Req r) {
        Account me = r.caller;
        List<Account> opposite = new ArrayList<>(), same = new ArrayList<>();
        for (Account a : s.accounts.values()) {
            if (a != me && !me.blacklist.contains(a.uid)) {
                (a.gender != me.gender ? opposite : same).add(0, a);
            }
        }
        opposite.addAll(same);
        List<Object> list = new ArrayList<>();
        for (Account a : opposite.subList(0, Math.min(20, opposite.size()))) {
            list.add(obj("user", s.listUser(a), "user_info", Store.infoStrings(a)));
        }
        return list;
    }

    private Object message(Req r) throws ApiServer.ApiError {
        Account me = r.caller, to = other(r, "to_uid");
        int type = r.i("type");
        if (type < 1 || type > 4) {
            throw err(101, "消息类型错误");
        }
        if (r.str("message").isEmpty()) {
            throw err(101, "消息内容不能为空");
        }
        // Friends chat freely and anyone may answer a message; otherwise writing needs the letter service.
        if (!me.friends.contains(to.uid) && !Store.letter(me) && !s.hasWritten(to, me)) {
            throw err(516, "开通写信服务，才能给TA发消息");
        }
        JsonElement metadata = null;
        try {
            metadata = new JsonParser().parse(r.str("metadata"));
        } catch (RuntimeException ignored) {
        }
        metadata = metadata != null && metadata.isJsonObject() ? metadata : null;
        Store.Msg m = s.send(me, to, type, r.str("message"), metadata);
        return obj("msg_id", m.id, "to_uid", String.valueOf(to.uid), "from_uid", String.valueOf(me.uid),
                "send_time", m.time);
    }

    /** The caller's received messages after start_msg_id, grouped by sender, newest first. */
    private Object messageList(Req r) {
        Account me = r.caller;
        long start = r.num("start_msg_id");
        Map<Long, List<Object>> bySender = new LinkedHashMap<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Store.Msg m = s.messages.get(i);
            if (m.to == me.uid && m.id > start && !me.blacklist.contains(m.from)) {
                if (!bySender.containsKey(m.from)) {
                    bySender.put(m.from, new ArrayList<Object>());
                }
                bySender.get(m.from).add(Store.message(m));
            }
        }
        List<Object> inbox = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : bySender.entrySet()) {
            Account a = s.accounts.get(e.getKey());
            inbox.add(obj("user", obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar,
                    "avatar_preview", a.avatar, "gender", a.gender), "message", e.getValue()));
        }
        return obj("inbox", inbox);
    }
}
