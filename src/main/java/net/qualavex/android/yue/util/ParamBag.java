/*
 * Serializable holder for a parameter map; serialization succeeds only if the map and all its
 * values are serializable.
 */
package net.qualavex.android.yue.util;

import java.io.Serializable;
import java.util.Map;

public class ParamBag implements Serializable {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
