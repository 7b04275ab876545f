/*
 * Carries a city show's int id and String type in public, mutable fields.
 */
package net.qualavex.android.yue.event;

/**
 * Holds a city show id and type
 */
public class CityShow {
    public int id;
    public String type;
    public CityShow(int id, String type){
        this.id = id;
        this.type = type;
    }
}
