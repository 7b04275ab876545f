// Stand-in for the app's API server: the pay/* endpoints of the app's PayService (goods bought with
// gold, free flowers and prizes, flowers given to shows), the AlipaySdk/WechatService order
// endpoints and the signed /alipay/* web pages (orders are recorded, never paid: no payment is
// taken), the gift catalogue and index/expression.
package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.Store.Account;
import static apiserver.Store.err;
import static apiserver.Store.now;
import static apiserver.Store.obj;

final class PayApi {
    /** Goods bought with gold: VIP and letter service by days, flowers by count. */
    static final class Goods {
        final int id, price, amount;
        final String kind, name;

        Goods(int id, String kind, String name, int price, int amount) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.price = price;
            this.amount = amount;
        }
    }

    static final Goods[] GOODS = {
            new Goods(101, "vip", "一个月", 500, 30), new Goods(102, "vip", "三个月", 1200, 90),
            new Goods(103, "vip", "一年", 4000, 365),
            new Goods(201, "letter", "一个月", 300, 30), new Goods(202, "letter", "三个月", 800, 90),
            new Goods(301, "flower", "10朵鲜花", 200, 10), new Goods(302, "flower", "50朵鲜花", 900, 50),
            new Goods(303, "flower", "100朵鲜花", 1600, 100)};
    static final String[][] GIFTS = {{"1", "玫瑰花", "5"}, {"2", "巧克力", "20"}, {"3", "泰迪熊", "52"},
            {"4", "香水", "99"}, {"5", "钻戒", "520"}, {"6", "跑车", "1314"}};
    static final int FLOWER_GOLD = 20, DAILY_FLOWERS = 10, PRIZE_GOLD = 100, GOLD_PER_YUAN = 10;
    static final int[] CHARGE_YUAN = {30, 50, 100, 200, 500};

    private final Store s;

    PayApi(Store s) {
        this.s = s;
    }

    void addRoutes(ApiServer api) {
        api.route("GET /pay/vip", true, r -> goods("vip", r.caller));
        api.route("GET /pay/message", true, r -> goods("letter", r.caller));
        api.route("GET /pay/flower", true, r -> goods("flower", r.caller));
        api.route("GET /pay/charge", true, this::charge);
        api.route("POST /pay/buy", true, this::buy);
        api.route("GET /pay/prize", true, this::prize);
        api.route("GET /pay/receive", true, this::receive);
        api.route("POST /pay/giveflower", true, this::giveFlower);
        api.route("POST /alipaysdk/pay", true, r -> aliPay(order(r, "alipay", fee(r), 0)));
        api.route("POST /alipaysdk/gift", true, r -> aliPay(giftOrder(r, "alipay")));
        api.route("POST /wechat/pay", true, r -> weChat(order(r, "wepay", fee(r), 0)));
        api.route("POST /wechat/gift", true, r -> weChat(giftOrder(r, "wepay")));
        api.route("GET /alipay/pay", false, r -> page(order(r, r.has("channelType") ? r.str("channelType") : "alipay", fee(r), 0)));
        api.route("GET /alipay/gift", false, r -> page(giftOrder(r, "alipay")));
        api.route("GET /index/expression", false, r -> expressions());
    }

    static List<Object> gifts(Store s, Account forWhom) {
        List<Object> list = new ArrayList<>();
        for (String[] g : GIFTS) {
            list.add(obj("id", Integer.parseInt(g[0]), "title", g[1], "price", Integer.parseInt(g[2]),
                    "image", s.base + "assets/gift-" + g[0] + ".png", "summary", "送给" + forWhom.nickname + "的" + g[1],
                    "visible", 1, "add_time", s.started));
        }
        return list;
    }

    /** VIP / PayMsg: header{display_label, remain, ...} and the goods of one kind. */
    private Object goods(String kind, Account me) {
        long expire = kind.equals("vip") ? me.vipExpire : me.letterExpire;
        boolean on = expire > now();
        String label = kind.equals("flower") ? "剩余" + me.flowers + "朵鲜花"
                : on ? Store.date(expire, "yyyy-MM-dd") + "到期" : "未开通";
        List<Object> list = new ArrayList<>();
        for (Goods g : GOODS) {
            if (g.kind.equals(kind)) {
                list.add(obj("goods_id", g.id, "price", g.price + "金币", "name", g.name, "hidden", 0));
            }
        }
        return obj("show_about", 1, "header", obj("display_label", label, "remain", me.gold,
                "expire_time", kind.equals("flower") ? 0 : expire, "flower", me.flowers,
                "vip_level", kind.equals("flower") ? (Store.vip(me) ? 1 : 0) : on ? 1 : 0), "goods", list);
    }

    private Object charge(Req r) {
        Account me = r.caller;
        String[][] channels = {{"alipay", "支付宝"}, {"wepay", "微信支付"}, {"creditcard", "信用卡"}};
        List<Object> pay = new ArrayList<>();
        for (String[] c : channels) {
            List<Object> prices = new ArrayList<>();
            for (int yuan : CHARGE_YUAN) {
                prices.add(obj("money", yuan, "title", yuan + "元" + yuan * GOLD_PER_YUAN, "giving", 0, "hidden", 0,
                        "checked", prices.isEmpty() ? 1 : 0));
            }
            pay.add(obj("channel", c[0], "channel_name", c[1], "hidden", 0, "price_label", prices,
                    "checked", pay.isEmpty() ? 1 : 0));
        }
        List<Object> free = new ArrayList<>();
        free.add(obj("key", "wechat", "title", "微信分享送" + PRIZE_GOLD + "金币", "hidden", me.prizes.contains(1) ? 1 : 0));
        free.add(obj("key", "qq", "title", "QQ分享送" + PRIZE_GOLD + "金币", "hidden", me.prizes.contains(2) ? 1 : 0));
        free.add(obj("key", "weibo", "title", "微博分享送" + PRIZE_GOLD + "金币", "hidden", 0)); // no prize type here
        // the order of the screen's sections: balance, pay channels, free gold
        List<String> order = java.util.Arrays.asList("wealth", "pay", "free");
        return obj("order", order, "pay", pay, "free", free,
                "wealth", obj("remain", me.gold, "expire_time", me.vipExpire, "hidden", 0, "account_status", 1,
                        "vip_level", Store.vip(me) ? 1 : 0, "format", "%d金币"));
    }

    private Object buy(Req r) throws ApiServer.ApiError {
        Account me = r.caller;
        Goods g = null;
        for (Goods each : GOODS) {
            if (each.id == r.num("goods_id")) {
                g = each;
            }
        }
        if (g == null) {
            throw err(404, "商品不存在");
        }
        if (me.gold < g.price) {
            throw err(506, "金币不足，请先充值");
        }
        me.gold -= g.price;
        if (g.kind.equals("flower")) {
            me.flowers += g.amount;
        } else if (g.kind.equals("vip")) {
            me.vipExpire = Math.max(me.vipExpire, now()) + g.amount * 86400L;
        } else {
            me.letterExpire = Math.max(me.letterExpire, now()) + g.amount * 86400L;
        }
        return obj("errmsg", "购买成功", "remain", me.gold);
    }

    /** type 1 after a WeChat share (or sign-in), 2 after a QQ share: gold, once per type. */
    private Object prize(Req r) throws ApiServer.ApiError {
        int type = r.i("type");
        if (type != 1 && type != 2) {
            throw err(101, "奖励类型错误");
        }
        if (!r.caller.prizes.add(type)) {
            throw err(409, "已经领取过该奖励");
        }
        r.caller.gold += PRIZE_GOLD;
        return obj("errmsg", "领取成功", "gold", PRIZE_GOLD, "remain", r.caller.gold);
    }

    private Object receive(Req r) throws ApiServer.ApiError {
        String today = Store.date(now(), "yyyy-MM-dd");
        if (today.equals(r.caller.flowerDay)) {
            throw err(409, "今天已经领取过鲜花了");
        }
        r.caller.flowerDay = today;
        r.caller.flowers += DAILY_FLOWERS;
        return obj("flower", DAILY_FLOWERS, "total", r.caller.flowers);
    }

    /** Free flowers first, then 20 gold a flower; 506 when that is short. */
    private Object giveFlower(Req r) throws ApiServer.ApiError {
        Account me = r.caller;
        Store.Topic t = s.topics.get(r.num("topic_id"));
        if (t == null) {
            throw err(404, "话题不存在");
        }
        int amount = Math.max(1, r.i("amount"));
        int free = Math.min(me.flowers, amount);
        long cost = (long) (amount - free) * FLOWER_GOLD;
        if (me.gold < cost) {
            throw err(506, "金币不足，请先充值");
        }
        me.flowers -= free;
        me.gold -= cost;
        Integer before = t.flowers.get(me.uid);
        t.flowers.put(me.uid, (before == null ? 0 : before) + amount);
        return obj("flower", me.flowers, "remain", me.gold, "total", t.flowerTotal());
    }

    private static String fee(Req r) throws ApiServer.ApiError {
        try {
            if (Double.parseDouble(r.str("fee")) > 0) {
                return r.str("fee");
            }
        } catch (NumberFormatException ignored) {
        }
        throw err(101, "金额错误");
    }

    private Map<String, Object> order(Req r, String channel, String fee, long toUid) {
        Map<String, Object> o = obj("out_trade_no", "LOCAL" + s.next(), "uid", r.caller == null ? 0 : r.caller.uid,
                "channel", channel, "fee", fee, "gid", r.num("gid"), "to_uid", toUid, "time", now(), "paid", false);
        s.orders.add(o);
        return o;
    }

    private Map<String, Object> giftOrder(Req r, String channel) throws ApiServer.ApiError {
        Account to = s.account(r.num("to_uid"));
        for (String[] g : GIFTS) {
            if (g[0].equals(String.valueOf(r.num("gid")))) {
                Map<String, Object> o = order(r, channel, g[2], to.uid);
                o.put("subject", g[1]);
                return o;
            }
        }
        throw err(404, "礼物不存在");
    }

    /** AliPay{parameter}: an order string for PayTask.pay; nothing is ever paid. */
    private Object aliPay(Map<String, Object> o) {
        String subject = o.containsKey("subject") ? (String) o.get("subject") : "金币";
        // The order string ends in sign="unsigned", whereas an Alipay mobile order string carries
        // an RSA signature computed over its other fields.
        return obj("parameter", "partner=\"local\"&seller_id=\"local\"&out_trade_no=\"" + o.get("out_trade_no")
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + o.get("fee")
                + "\"&notify_url=\"" + s.base + "alipay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"unsigned\"&sign_type=\"RSA\"");
    }

    /** WeChatPay: prepay parameters for PayReq; nothing is ever paid. */
    private Object weChat(Map<String, Object> o) {
        // prepayid is the local order number and sign is random hex, whereas WeChat Pay issues the
        // prepay id itself and expects sign computed over the other fields.
        return obj("appid", "local", "partnerid", "local", "prepayid", o.get("out_trade_no"), "noncestr", s.hex(8),
                "timestamp", String.valueOf(o.get("time")), "package", "Sign=WXPay", "packageX", "Sign=WXPay",
                "sign", s.hex(16));
    }

    private static ApiServer.Raw page(Map<String, Object> o) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h3>订单 " + o.get("out_trade_no") + "</h3><p>金额：" + o.get("fee") + " 元（" + o.get("channel") + "）</p>"
                + "<p>这是本地替身服务器，不收取任何款项，订单不会被支付。</p></body></html>";
        return new ApiServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object expressions() {
        String[][] sets = {{"1", "默认", "12"}, {"2", "萌萌哒", "8"}};
        List<Object> list = new ArrayList<>();
        for (String[] set : sets) {
            List<Object> items = new ArrayList<>();
            for (int i = 1; i <= Integer.parseInt(set[2]); i++) {
                items.add(obj("url", s.base + "assets/expr-" + set[0] + "-" + i + ".gif", "mean", "[" + set[1] + i + "]",
                        "metadata", obj("width", Assets.EXPRESSION, "height", Assets.EXPRESSION)));
            }
            list.add(obj("id", Integer.parseInt(set[0]), "name", set[1], "expression_num", items.size(), "items", items));
        }
        return list;
    }
}
