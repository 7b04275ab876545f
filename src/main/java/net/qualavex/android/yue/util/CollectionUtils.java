/*
 * Null-safe collection size: a null collection counts as zero.
 */
package net.qualavex.android.yue.util;

import java.util.Collection;

public class CollectionUtils {

    public static int size(Collection coll) {
        return coll == null ? 0 : coll.size();
    }
}
