/*
 * Holds the VIP page's header, with its remaining amount and a display label, and the list of
 * goods to buy. price is a string, so it is shown as received.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

/**
 * Same shape as PayMsg, with its own nested types.
 */
public class VIP {
    public HeaderEntity header;
    public List<GoodsEntity> goods;

    public static class HeaderEntity {
        public long remain;
        public String display_label;
    }

    public static class GoodsEntity {
        public int goods_id;
        public String price;
        public String name;
    }
}
