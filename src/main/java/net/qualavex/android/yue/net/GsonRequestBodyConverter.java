/*
 * Serializes a request value into a UTF-8 JSON RequestBody whose media type is application/json. A
 * String value is written as it stands rather than JSON-encoded, so it must already be JSON text.
 */
package net.qualavex.android.yue.net;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final Type type;

    GsonRequestBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes into an in-memory okio Buffer. The flush below is needed before
        // reading, or characters still held by the writer would be lost.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        try {
            if (value instanceof String) {
                // e.g. the String {"a":1} is sent as {"a":1}, not as the quoted literal
                // "{\"a\":1}".
                writer.write(((String) value));
            } else {
                gson.toJson(value, type, writer);
            }
            writer.flush();
        } catch (IOException e) {
            throw new AssertionError(e); // Writing to Buffer does no I/O.
        }
        // readByteString drains the buffer into an immutable body, so the converter keeps no state
        // between calls.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
