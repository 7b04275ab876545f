/*
 * Plain holder: a name, string items, a cid and a show_new flag.
 */
package net.qualavex.android.yue.bean;

import java.util.List;

public class Discover {
    public String name;
    public List<String> item;
    public int cid;
    public int show_new;
}
