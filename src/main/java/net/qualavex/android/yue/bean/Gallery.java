/*
 * Plain holder for one gallery entry: ids, big and small image strings, profile numbers and text,
 * and a display_order int.
 */
package net.qualavex.android.yue.bean;

public class Gallery {

    public int id;
    public int appid;
    public String big_img;
    public String small_img;
    public String nick_name;
    public int age;
    public int height;
    public int weight;
    public String occupation;
    public String aim;
    public String constellation;
    public int display_order;
}
