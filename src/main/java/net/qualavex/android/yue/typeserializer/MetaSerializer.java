/*
 * Lets ActiveAndroid store a Message.MetaData field as a String column. serialize writes the
 * object as JSON with Gson, and deserialize parses that JSON back. A null value stays null both
 * ways.
 */
package net.qualavex.android.yue.typeserializer;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

import net.qualavex.android.yue.bean.Message;

public class MetaSerializer extends TypeSerializer {


    public String toJson(Object data) {
        return data == null ? null : new Gson().toJson(data);
    }

    public Message.MetaData fromJson(Object data) {
        // Expects the stored value to be a String; any other non-null type fails on the cast.
        return data == null ? null : new Gson().fromJson((String) data, Message.MetaData.class);
    }

    @Override
    public Object serialize(Object data) {
        return toJson(data);
    }

    @Override
    public Object deserialize(Object data) {
        return fromJson(data);
    }

    @Override
    public Class<?> getDeserializedType() {
        return Message.MetaData.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }
}
