/*
 * ActiveAndroid row in _visitor holding a user id with a visit time and a click time. It has no
 * queries of its own, so callers read and save it through Model directly.
 */
package net.qualavex.android.yue.dbmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "_visitor")
public class Visitor extends Model {
    @Column(name = "_click_time")
    public long clickTime;
    @Column(name = "_uid")
    public long uid;
    @Column(name = "_visit_time")
    public long visitTime;

    public Visitor() {
    }

    public Visitor(long uid, long visitTime, long clickTime) {
        this.uid = uid;
        this.visitTime = visitTime;
        this.clickTime = clickTime;
    }
}
