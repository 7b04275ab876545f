// Stand-in for the app's API server: the topic/* endpoints of the app's TopicService. cid 1 = shows,
// cid 2 = blind-date (marriage) forms, cid 4 = moments; comments, likes, flower senders, the prize
// rule picture and the discover entries.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.Store.Account;
import static apiserver.Store.Topic;
import static apiserver.Store.err;
import static apiserver.Store.now;
import static apiserver.Store.obj;

final class TopicApi {
    /** A show with at least this many flowers is listed under "gift" (获奖秀). */
    static final int PRIZE_FLOWERS = 10;

    private final Store s;

    TopicApi(Store s) {
        this.s = s;
    }

    void addRoutes(ApiServer api) {
        api.route("GET /topic/list", true, this::list);
        api.route("POST /topic/topic", true, this::postShow);
        api.route("GET /topic/my", true, this::my);
        api.route("GET /topic/show", true, r -> s.topic(topic(r), r.caller));
        api.route("GET /topic/myfriend", true, r -> s.userEntity(r.caller));
        api.route("GET /topic/friend", true, this::moments);
        api.route("POST /topic/friend", true, this::postMoment);
        api.route("POST /topic/video", true, this::video);
        api.route("POST /topic/comment", true, this::comment);
        api.route("GET /topic/comment", true, this::comments);
        api.route("POST /topic/like", true, this::like);
        api.route("GET /topic/sender", true, this::senders);
        api.route("GET /topic/prizerule", true,
                r -> obj("rule_img", obj("url", s.base + "assets/prizerule.png", "width", 640, "height", 960)));
        api.route("GET /topic/discover", true, this::discover);
    }

    private Topic topic(Req r) throws ApiServer.ApiError {
        Topic t = s.topics.get(r.num("topic_id"));
        if (t == null) {
            throw err(404, "话题不存在");
        }
        return t;
    }

    /** A start id pages to the topics after it in the given order (after the older ids if it is gone). */
    private List<Object> page(List<Topic> sorted, long start, int num, Account viewer) {
        int from = 0;
        if (start > 0) {
            from = sorted.size();
            for (int i = 0; i < sorted.size(); i++) {
                if (sorted.get(i).id == start) {
                    from = i + 1;
                    break;
                }
            }
            for (int i = 0; i < sorted.size() && !contains(sorted, start); i++) {
                if (sorted.get(i).id < start) {
                    from = i;
                    break;
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Topic t : sorted.subList(from, Math.min(sorted.size(), from + (num > 0 ? num : 10)))) {
            list.add(s.topic(t, viewer));
        }
        return list;
    }

    private static boolean contains(List<Topic> list, long id) {
        for (Topic t : list) {
            if (t.id == id) {
                return true;
            }
        }
        return false;
    }

    private List<Topic> byCid(int cid, Account viewer) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : s.topics.descendingMap().values()) {
            if (t.cid == cid && !viewer.blacklist.contains(t.uid)) {
                list.add(t);
            }
        }
        return list;
    }

    private Object list(Req r) throws ApiServer.ApiError {
        Account me = r.caller;
        int cid = r.i("cid"), city = r.i("city_id");
        String type = r.str("type");
        if ((cid == 1 || cid == 2) && city > 0 && !Store.vip(me)) {
            throw err(516, "开通VIP才能按地区查看");
        }
        List<Topic> list = new ArrayList<>();
        for (Topic t : byCid(cid, me)) {
            Account author = s.accounts.get(t.uid);
            boolean keep = city <= 0 || Store.provinceId(author) == city;
            if (cid == 4 && type.equals("friend")) {
                keep &= t.uid == me.uid || me.friends.contains(t.uid);
            } else if (cid == 4 && type.equals("system")) {
                keep = false; // no account here is a system (admin) account
            } else if (cid == 1 && type.equals("gift")) {
                keep &= t.flowerTotal() >= PRIZE_FLOWERS;
            }
            if (keep) {
                list.add(t);
            }
        }
        if (cid == 1 && type.equals("flower")) {
            Collections.sort(list, (a, b) -> a.flowerTotal() != b.flowerTotal()
                    ? b.flowerTotal() - a.flowerTotal() : Long.compare(b.id, a.id));
        }
        return page(list, r.num("start_topic_id"), r.i("num"), me);
    }

    private static void needAvatar(Account a) throws ApiServer.ApiError {
        if (a.avatar.isEmpty()) {
            throw err(114, "请先上传头像");
        }
    }

    /** The caller's show (cid 1) or blind-date form (cid 2): one per cid, updated in place. */
    private Object postShow(Req r) throws ApiServer.ApiError {
        Account me = r.caller;
        int cid = r.i("cid");
        if (cid != 1 && cid != 2) {
            throw err(101, "分类错误");
        }
        needAvatar(me);
        if (r.str("content").trim().isEmpty()) {
            throw err(101, "内容不能为空");
        }
        Topic t = s.myTopic(me, cid);
        if (t == null) {
            t = new Topic();
            t.id = s.next();
            t.uid = me.uid;
            t.cid = cid;
            t.assetType = 2;
            s.topics.put(t.id, t);
        }
        Set<Long> keep = new HashSet<>();
        try {
            if (!r.str("picture_ids").isEmpty()) {
                for (JsonElement e : new JsonParser().parse(r.str("picture_ids")).getAsJsonArray()) {
                    keep.add(e.getAsLong());
                }
            }
        } catch (RuntimeException e) {
            throw err(101, "picture_ids 格式错误");
        }
        for (int i = t.pictures.size() - 1; i >= 0; i--) {
            if (!keep.contains(t.pictures.get(i).id)) {
                t.pictures.remove(i);
            }
        }
        for (Req.Upload u : r.fileList("topic[]")) {
            t.pictures.add(new Store.Photo(s.next(), s.save(u)));
        }
        t.title = r.str("title");
        t.content = r.str("content");
        for (String k : Store.EXTEND) {
            if (r.has(k)) {
                t.extend.put(k, r.str(k));
            }
        }
        t.created = now();
        t.status = 0;
        return obj("post_id", t.id, "status", t.status, "errmsg", "发帖成功，请等待审核");
    }

    private Object my(Req r) throws ApiServer.ApiError {
        int cid = r.i("cid");
        if (cid == 1 || cid == 2) {
            needAvatar(r.caller);
        }
        Topic t = s.myTopic(r.caller, cid);
        if (t == null) {
            return obj("post_id", 0, "cid", cid, "post_title", "", "content", "", "pictures", new ArrayList<Object>());
        }
        return Store.myShow(t);
    }

    /** Moments of one member (uid), else of the caller and the caller's friends. */
    private Object moments(Req r) {
        Account me = r.caller;
        long uid = r.num("uid");
        List<Topic> list = new ArrayList<>();
        for (Topic t : byCid(4, me)) {
            if (uid > 0 ? t.uid == uid : t.uid == me.uid || me.friends.contains(t.uid)) {
                list.add(t);
            }
        }
        return page(list, r.num("start_topic_id"), r.i("num"), me);
    }

    private Object postMoment(Req r) throws ApiServer.ApiError {
        List<Req.Upload> photos = r.fileList("topic[]");
        if (r.str("content").trim().isEmpty() && photos.isEmpty() && r.str("video").isEmpty()) {
            throw err(101, "内容不能为空");
        }
        Topic t = new Topic();
        t.id = s.next();
        t.uid = r.caller.uid;
        t.cid = r.has("cid") && r.i("cid") > 0 ? r.i("cid") : 4;
        t.content = r.str("content");
        t.assetType = r.i("type") > 0 ? r.i("type") : (photos.isEmpty() ? 1 : 2);
        t.video = r.str("video");
        t.thumbnail = r.str("thumbnail");
        t.width = r.i("width");
        t.height = r.i("height");
        t.duration = r.num("duration");
        t.size = r.num("size");
        for (Req.Upload u : photos) {
            t.pictures.add(new Store.Photo(s.next(), s.save(u)));
        }
        t.created = now();
        s.topics.put(t.id, t);
        return s.topic(t, r.caller);
    }

    private Object video(Req r) throws ApiServer.ApiError {
        Req.Upload video = r.file("video"), thumb = r.file("thumbnail");
        if (video == null || video.data.length == 0) {
            throw err(101, "请选择视频");
        }
        return obj("video", s.save(video), "thumbnail", thumb == null ? "" : s.save(thumb), "width", r.i("width"),
                "height", r.i("height"), "size", video.data.length, "duration", r.num("duration"));
    }

    private Object comment(Req r) throws ApiServer.ApiError {
        Topic t = topic(r);
        if (r.str("content").trim().isEmpty()) {
            throw err(101, "评论内容不能为空");
        }
        Store.Comment c = new Store.Comment();
        c.id = s.next();
        c.uid = r.caller.uid;
        c.content = r.str("content");
        c.time = now();
        t.comments.add(c);
        return s.comment(c);
    }

    /** Newest first; start_comment_id pages to older comments. */
    private Object comments(Req r) throws ApiServer.ApiError {
        Topic t = topic(r);
        long start = r.num("start_comment_id");
        int num = r.i("num") > 0 ? r.i("num") : 10;
        List<Object> list = new ArrayList<>();
        for (int i = t.comments.size() - 1; i >= 0 && list.size() < num; i--) {
            Store.Comment c = t.comments.get(i);
            if (start <= 0 || c.id < start) {
                list.add(s.comment(c));
            }
        }
        return list;
    }

    private Object like(Req r) throws ApiServer.ApiError {
        Topic t = topic(r);
        if (!t.likes.add(r.caller.uid)) {
            throw err(409, "你已经赞过了");
        }
        return obj("likes", t.likes.size(), "like_flag", 1);
    }

    private Object senders(Req r) throws ApiServer.ApiError {
        final Topic t = topic(r);
        List<Long> uids = new ArrayList<>(t.flowers.keySet());
        Collections.sort(uids, (a, b) -> t.flowers.get(b) - t.flowers.get(a));
        List<Object> list = new ArrayList<>();
        for (long uid : uids) {
            Map<String, Object> m = s.userEntity(s.accounts.get(uid));
            m.put("total", t.flowers.get(uid));
            list.add(m);
        }
        return list;
    }

    /** One entry per section (1 shows, 2 blind date, 3 nearby, 4 moments) with at least two pictures. */
    private Object discover(Req r) {
        Account me = r.caller;
        String[] names = {"全民秀", "征婚交友", "附近的人", "朋友圈"};
        List<Object> list = new ArrayList<>();
        for (int cid = 1; cid <= 4; cid++) {
            List<String> items = new ArrayList<>();
            long newest = 0;
            if (cid == 3) {
                for (Account a : s.accounts.values()) {
                    if (a != me && a.lat != null && !a.avatar.isEmpty() && items.size() < 3) {
                        items.add(a.avatar);
                    }
                }
            } else {
                for (Topic t : byCid(cid, me)) {
                    newest = Math.max(newest, t.id);
                    String pic = !t.pictures.isEmpty() ? t.pictures.get(0).url : !t.thumbnail.isEmpty() ? t.thumbnail
                            : s.accounts.get(t.uid).avatar;
                    if (!pic.isEmpty() && items.size() < 3) {
                        items.add(pic);
                    }
                }
            }
            while (items.size() < 2) {
                items.add(s.base + "assets/discover-" + cid + "-" + items.size() + ".png");
            }
            Long seen = me.seenTopic.get(cid);
            list.add(obj("cid", cid, "name", names[cid - 1], "item", items,
                    "show_new", newest > (seen == null ? 0 : seen) ? 1 : 0));
            me.seenTopic.put(cid, newest);
        }
        return list;
    }
}
