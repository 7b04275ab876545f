/*
 * Carries a single int id in a public field set by the constructor.
 */
package net.qualavex.android.yue.event;

/**
 * Holds the city show id to set
 */
public class CityShowSet {
    public int id;
    public CityShowSet(int id){
        this.id = id;
    }
}
