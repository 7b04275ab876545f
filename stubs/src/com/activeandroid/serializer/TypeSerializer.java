// Stand-in for ActiveAndroid's TypeSerializer: turns a field type with no column type of its own into a storable
// value and back. Serializers are listed by class name in the manifest meta-data AA_SERIALIZERS (see ActiveAndroid).
package com.activeandroid.serializer;

public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
