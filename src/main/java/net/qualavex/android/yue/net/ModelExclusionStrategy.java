/*
 * Gson exclusion strategy with two rules. It drops every field whose declaring class is exactly
 * modelClass, and it drops whole classes that equal skipClass or inherit from it.
 */
package net.qualavex.android.yue.net;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class ModelExclusionStrategy implements ExclusionStrategy {
    private Class<?> skipClass;

    private Class<?> modelClass;

    public ModelExclusionStrategy(Class<?> skipClass, Class<?> modelClass) {
        this.skipClass = skipClass;
        this.modelClass = modelClass;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // The check uses the declaring class, so fields inherited from modelClass are dropped from
        // subclasses while the subclasses' own fields are kept.
        if (fieldAttributes.getDeclaringClass().equals(modelClass)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }
        if (clazz.equals(skipClass)) {
            return true;
        }
        // Climbs the superclass chain until it reaches null. e.g. with skipClass A, a class C
        // extends B extends A is skipped.
        return shouldSkipClass(clazz.getSuperclass());
    }
}
