/*
 * Retrofit converter factory that routes every request and response type through Gson-backed
 * converters sharing one Gson instance. createDefault configures that Gson so fields declared on
 * Model are left out and null fields are written as JSON null instead of being omitted. Request
 * values go to GsonRequestBodyConverter. Response bodies go to GsonResponseBodyConverter, which
 * also checks for an API error payload before decoding the requested type.
 */
package net.qualavex.android.yue.net;

import com.activeandroid.Model;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to convert values.
 * <p>
 * Because GSON is so flexible in the types it supports, this converter assumes that it can handle
 * all types.
 */
public class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a {@link Gson} instance built with
     * {@link ModelExclusionStrategy} for {@link Model}.
     */
    public static GsonConverterFactory createDefault() {
        // The skip class is null, so shouldSkipClass never matches. Only fields declared directly
        // on Model are excluded, and fields added by subclasses are still serialized.
        return create(new GsonBuilder().setExclusionStrategies(new ModelExclusionStrategy(null, Model.class)).serializeNulls().create());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Fails at construction instead of at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type,
                                                       Annotation[] annotations) {
        // A new converter is built for each requested type. All of them share this factory's Gson
        // configuration.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type,
                                                   Annotation[] annotations) {
        return new GsonRequestBodyConverter<>(gson, type);
    }
}
