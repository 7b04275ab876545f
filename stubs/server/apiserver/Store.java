// Stand-in for the app's API server: the state it keeps in memory (accounts, SMS codes, friends,
// messages, topics, comments, likes, flowers, uploaded files, orders) and the JSON shapes shared by
// several endpoints, named after the app's beans.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Store {
    static final class Account {
        long uid;
        String mobile, token;
        String password;                       // as the app sent it; null until set
        int gender;                            // 1 female, 2 male
        String nickname = "";
        long birthday;                         // seconds, 0 = not given
        int height, weight;
        String avatar = "";
        long avatarPhoto;
        final List<Photo> photos = new ArrayList<>();
        String lbs = "", province = "", city = "";
        Double lat, lng;
        long gold;
        int flowers;
        long vipExpire, letterExpire;          // seconds
        String flowerDay = "";                 // day of the last /pay/receive
        final Set<Integer> prizes = new HashSet<>();
        long created, lastLogin;
        final Set<Long> friends = new LinkedHashSet<>();
        final Set<Long> requests = new LinkedHashSet<>();  // uids asking this account
        final Set<Long> greeted = new HashSet<>();         // uids this account greeted
        final Set<Long> blacklist = new HashSet<>();
        final Map<Long, Long> visitors = new LinkedHashMap<>(); // uid -> last visit, oldest first
        final Map<Integer, Long> seenTopic = new HashMap<>();   // cid -> newest post seen on discover
        final List<String> feedback = new ArrayList<>();      // texts sent to /user/feedback, oldest first
    }

    static final class Photo {
        final long id;
        final String url;

        Photo(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    static final class Topic {
        long id, uid, created;
        int cid, assetType = 1;
        int status;                            // 0 pending: there is no reviewer here, lists show it anyway
        String title = "", content = "", video = "", thumbnail = "";
        int width, height;
        long duration, size;
        final List<Photo> pictures = new ArrayList<>();
        final Set<Long> likes = new LinkedHashSet<>();
        final Map<Long, Integer> flowers = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<String, String> extend = new HashMap<>();

        int flowerTotal() {
            int n = 0;
            for (int f : flowers.values()) {
                n += f;
            }
            return n;
        }
    }

    static final class Comment {
        long id, uid, time;
        String content;
    }

    static final class Msg {
        long id, from, to, time;
        int type;
        String content;
        JsonElement metadata;
    }

    /** Province names by the id the app sends as city_id (its ProvinceSpinnerAdapter order). */
    static final String[] PROVINCES = {"全部", "未知", "广东省", "北京市", "浙江省", "江苏省", "山东省", "河南省",
            "四川省", "河北省", "山西省", "湖南省", "福建省", "陕西省", "广西壮族自治区", "云南省", "湖北省", "安徽省",
            "贵州省", "甘肃省", "辽宁省", "重庆市", "黑龙江省", "内蒙古自治区", "上海市", "江西省", "新疆维吾尔自治区",
            "吉林省", "天津市", "宁夏回族自治区", "海南省", "青海省", "西藏自治区", "香港特别行政区", "台湾省", "澳门特别行政区"};
    /** The blind-date fields of a cid 2 topic, as /topic/topic names its parts. */
    static final String[] EXTEND = {"mobile", "weixin", "qq", "birthday", "height", "weight", "hometown", "household",
            "education", "job", "income", "houseStatus", "carStatus", "maritalStatus", "LDR", "premaritalSex"};

    final String base;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> byMobile = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();      // mobile + "/" + type -> last code
    final TreeMap<Long, Topic> topics = new TreeMap<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<Long, ApiServer.Raw> files = new HashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final long started = now();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001, nextId = 1;

    Store(String base) {
        this.base = base;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void log(String line) {
        System.out.println("[api-server] " + line);
    }

    static ApiServer.ApiError err(int code, String message) {
        return new ApiServer.ApiError(code, message);
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String message) {
        return obj("errmsg", message);
    }

    long next() {
        return nextId++;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // ---- accounts ----

    Account newAccount(String mobile, int gender, String nickname) {
        Account a = new Account();
        a.uid = nextUid++;
        a.mobile = mobile;
        a.gender = gender;
        a.nickname = nickname == null ? "" : nickname;
        a.token = hex(16);
        a.created = a.lastLogin = now();
        accounts.put(a.uid, a);
        byMobile.put(mobile, a);
        return a;
    }

    Account caller(Map<String, String> xinfo) {
        try {
            Account a = accounts.get(Long.parseLong(xinfo.get("uid")));
            return a != null && a.token.equals(xinfo.get("atoken")) ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Account account(long uid) throws ApiServer.ApiError {
        Account a = accounts.get(uid);
        if (a == null) {
            throw err(404, "用户不存在");
        }
        return a;
    }

    Account need(long uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            throw new IllegalArgumentException("no account " + uid);
        }
        return a;
    }

    static boolean vip(Account a) {
        return a.vipExpire > now();
    }

    static boolean letter(Account a) {
        return a.letterExpire > now();
    }

    void befriend(Account a, Account b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        a.requests.remove(b.uid);
        b.requests.remove(a.uid);
    }

    /** Reads the lbs_info JSON (the app's AddressComponentEntity); false when it is not JSON. */
    boolean setLbs(Account a, String json) {
        try {
            JsonObject o = new JsonParser().parse(json).getAsJsonObject();
            a.lbs = json;
            if (o.has("lat") && o.has("lng")) {
                a.lat = o.get("lat").getAsDouble();
                a.lng = o.get("lng").getAsDouble();
            }
            a.province = o.has("province") ? o.get("province").getAsString() : a.province;
            a.city = o.has("city") ? o.get("city").getAsString() : a.city;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static int provinceId(Account a) {
        for (int i = 2; i < PROVINCES.length; i++) {
            if (!a.province.isEmpty() && (PROVINCES[i].equals(a.province)
                    || a.province.startsWith(PROVINCES[i].substring(0, 2)))) {
                return i;
            }
        }
        return 1;
    }

    static String place(Account a) {
        return !a.city.isEmpty() ? a.city : a.province;
    }

    static int age(Account a) {
        if (a.birthday == 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(a.birthday * 1000L);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    static String horoscope(Account a) {
        if (a.birthday == 0) {
            return "";
        }
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(a.birthday * 1000L);
        int month = c.get(Calendar.MONTH);
        return c.get(Calendar.DAY_OF_MONTH) < firstDay[month] ? names[month] : names[month + 1];
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    // ---- SMS codes ----

    String newCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000)); // the app takes 4 digits
        smsCodes.put(mobile + "/" + type, code);
        log("SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    void useCode(String mobile, String type, String code) throws ApiServer.ApiError {
        String key = mobile + "/" + type;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            throw err(104, "验证码错误");
        }
        smsCodes.remove(key);
    }

    // ---- files ----

    /** Keeps an upload and answers the absolute URL that serves it back. */
    String save(Req.Upload u) {
        long id = next();
        files.put(id, new ApiServer.Raw(200, u.type, u.data));
        String ext = u.filename.lastIndexOf('.') >= 0 ? u.filename.substring(u.filename.lastIndexOf('.')) : "";
        return base + "files/" + id + ext;
    }

    ApiServer.Raw file(String name) {
        try {
            int dot = name.indexOf('.');
            ApiServer.Raw stored = files.get(Long.parseLong(dot < 0 ? name : name.substring(0, dot)));
            if (stored != null) {
                return stored;
            }
        } catch (NumberFormatException ignored) {
        }
        return new ApiServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes());
    }

    // ---- messages ----

    Msg send(Account from, Account to, int type, String content, JsonElement metadata) {
        Msg m = new Msg();
        m.id = next();
        m.from = from.uid;
        m.to = to.uid;
        m.type = type;
        m.content = content;
        // The chat reads metadata.duration of every audio message, so a missing one is all zeros.
        m.metadata = metadata != null ? metadata : new JsonParser().parse("{\"width\":0,\"height\":0,\"duration\":0}");
        m.time = now();
        messages.add(m);
        return m;
    }

    boolean hasWritten(Account from, Account to) {
        for (Msg m : messages) {
            if (m.from == from.uid && m.to == to.uid) {
                return true;
            }
        }
        return false;
    }

    // ---- topics ----

    Topic myTopic(Account a, int cid) {
        for (Topic t : topics.descendingMap().values()) {
            if (t.uid == a.uid && t.cid == cid) {
                return t;
            }
        }
        return null;
    }

    int topicCount(Account a, int cid) {
        int n = 0;
        for (Topic t : topics.values()) {
            if (t.uid == a.uid && t.cid == cid) {
                n++;
            }
        }
        return n;
    }

    // ---- JSON shapes ----

    /** Friend, ChatMsg user, CommentItem/BlindDateDetail user, TopicShow user. */
    Map<String, Object> brief(Account a) {
        return obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "avatar", a.avatar,
                "avatar_preview", a.avatar, "avatar_middle", a.avatar, "last_login", a.lastLogin);
    }

    /** UserInfo.UserEntity (also the base of FlowerSender). */
    Map<String, Object> userEntity(Account a) {
        return obj("uid", a.uid, "nickname", a.nickname, "gender", a.gender, "avatar", a.avatar,
                "avatar_preview", a.avatar, "total_topics", topicCount(a, 4), "total_friends", a.friends.size());
    }

    /** Destiny/NearBy user: brief plus mobile (never given out) and display_location_name. */
    Map<String, Object> listUser(Account a) {
        Map<String, Object> m = brief(a);
        m.put("mobile", "");
        m.put("display_location_name", place(a));
        return m;
    }

    /** Destiny/NearBy user_info: every value as a string. */
    static Map<String, Object> infoStrings(Account a) {
        return obj("horoscope", horoscope(a), "birthday", a.birthday == 0 ? "" : date(a.birthday, "yyyy-MM-dd"),
                "height", String.valueOf(a.height), "weight", String.valueOf(a.weight), "age", String.valueOf(age(a)));
    }

    /** UserInfo.photos: status 2 = approved (there is no reviewer), level 2 = the avatar. */
    List<Object> photos(Account a) {
        List<Object> list = new ArrayList<>();
        for (Photo p : a.photos) {
            list.add(photo(a, p));
        }
        return list;
    }

    static Map<String, Object> photo(Account a, Photo p) {
        return obj("id", p.id, "image", p.url, "middle", p.url, "status", 2, "level", p.id == a.avatarPhoto ? 2 : 1);
    }

    static List<Object> pictures(Topic t) {
        List<Object> list = new ArrayList<>();
        for (Photo p : t.pictures) {
            list.add(obj("pic_id", p.id, "image", p.url, "preview", p.url, "middle", p.url));
        }
        return list;
    }

    /** One shape for TopicShow and BlindDateDetail (both read /topic/show). */
    Map<String, Object> topic(Topic t, Account viewer) {
        Account author = accounts.get(t.uid);
        Map<String, Object> m = obj("post_id", t.id, "cid", t.cid, "class_id", t.cid, "post_title", t.title,
                "content", t.content, "create_date", t.created, "likes", t.likes.size(),
                "like_flag", t.likes.contains(viewer.uid) ? 1 : 0, "flower", t.flowerTotal(),
                "comments", t.comments.size(), "show_comment", 1, "pictures", pictures(t), "user", brief(author),
                "asset", obj("type", t.assetType, "article", new ArrayList<Object>(), "video", t.video,
                        "url", t.video, "url_img", t.thumbnail, "thumbnail", t.thumbnail),
                "wealth", obj("flower", viewer.flowers, "remain", viewer.gold, "status", vip(viewer) ? 1 : 0));
        for (String k : new String[]{"birthday", "height", "weight", "hometown"}) {
            m.put(k, t.extend.containsKey(k) ? t.extend.get(k) : "");
        }
        m.put("is_show_extend_info", t.cid == 2 ? 1 : 0);
        if (t.cid == 2) {
            // Contact rows are shown to VIPs and to the author only.
            boolean allowed = vip(viewer) || viewer.uid == t.uid;
            Map<String, Object> ext = new LinkedHashMap<>();
            for (String k : EXTEND) {
                boolean contact = k.equals("mobile") || k.equals("weixin") || k.equals("qq");
                String value = t.extend.containsKey(k) ? t.extend.get(k) : "";
                ext.put(k, obj("value", contact && !allowed ? "" : value, "allowed", contact && !allowed ? 0 : 1));
            }
            ext.put("location", obj("value", place(author), "allowed", 1));
            m.put("extend_info", ext);
        }
        return m;
    }

    /** MyShow: the caller's own show, fields flat. */
    static Map<String, Object> myShow(Topic t) {
        Map<String, Object> m = obj("post_id", t.id, "cid", t.cid, "post_title", t.title, "content", t.content,
                "pictures", pictures(t));
        for (String k : EXTEND) {
            m.put(k, t.extend.containsKey(k) ? t.extend.get(k) : "");
        }
        return m;
    }

    Map<String, Object> comment(Comment c) {
        return obj("comment_id", c.id, "content", c.content, "create_date", c.time, "user", brief(accounts.get(c.uid)));
    }

    static Map<String, Object> message(Msg m) {
        return obj("msg_id", m.id, "type", m.type, "content", m.content, "send_time", m.time, "metadata", m.metadata);
    }
}
