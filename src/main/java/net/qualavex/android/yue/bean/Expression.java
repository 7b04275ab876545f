/*
 * Plain holder for a named set of items, each with a url, a mean text and width and height
 * metadata.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class Expression {

    public int id;
    public String name;
    public int expression_num;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        public String url;
        public String mean;
        public MetadataEntity metadata;

        public static class MetadataEntity {
            public int height;
            public int width;
        }
    }
}
