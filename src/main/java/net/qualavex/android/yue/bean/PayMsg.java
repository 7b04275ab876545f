/*
 * Plain holder for a payment page: a show_about flag, a header with balance and level figures, and
 * a list of goods.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class PayMsg {
    public int show_about;
    public HeaderEntity header;
    public List<GoodsEntity> goods;

    public static class HeaderEntity {
        public long remain;
        public int expire_time;
        public int flower;
        public int vip_level;
        public String display_label;
    }

    public static class GoodsEntity {
        public int goods_id;
        /**
         * Price is a string, so it needs parsing before any arithmetic.
         */
        public String price;
        public String name;
        public int hidden;
    }
}
