/*
 * Decodes a response body with Gson after first checking it for an API error envelope. The whole
 * body is read into a string and parsed as ErrorInfo, and a nonzero errcode aborts with
 * ApiException. Otherwise the value of the top-level info field is decoded as the target type, and
 * if that step fails the whole body is decoded instead. The reader is closed in every case.
 */
package net.qualavex.android.yue.net;

import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import net.qualavex.android.yue.bean.ErrorInfo;

import org.json.JSONObject;

import retrofit.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        String line = "";
        // Lines are joined without their terminators. JSON tolerates this, since raw line breaks
        // only occur there as whitespace.
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
        }
        T result = null;
        try {

            //先按错误实体解析，错误码不为0时抛出异常
            ErrorInfo errorInfo = null;
            try {
                // Parse failures are ignored so bodies that do not fit ErrorInfo fall through to
                // normal decoding.
                errorInfo = gson.fromJson(sb.toString(), ErrorInfo.class);
            } catch (Exception e) {
            }

            if (errorInfo != null) {
                // Only a nonzero code aborts. ApiException is unchecked and leaves convert without
                // any result being built.
                if (errorInfo.getErrcode() != 0) {
                    throw new ApiException(errorInfo);
                }
            }

            //优先解析json中的info字段，失败时解析整个json
            try {
                // getString fails when info is missing or the body is not a JSON object, which
                // triggers the whole-body fallback. A nested object comes back as its JSON text
                // and is decoded by Gson from there.
                String jsonInfo = new JSONObject(sb.toString()).getString("info");
                result = gson.fromJson(jsonInfo, type);
            } catch (Exception e) {
                e.printStackTrace();
                result = gson.fromJson(sb.toString(), type);
            }

            return result;
        } finally {
            // Closes the wrapping reader first, then the underlying one; close errors are ignored.
            if (reader != null) {
                try {
                    bufferedReader.close();
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
