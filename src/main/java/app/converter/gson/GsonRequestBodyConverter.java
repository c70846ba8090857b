/*
 * Serializes a value into a JSON request body. The adapter writes the value through gson's
 * JsonWriter into an in-memory UTF-8 buffer. The buffer's bytes then become the body, labelled
 * with a JSON media type. Any throwable raised while writing is rethrown exactly as it was thrown.
 */
package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset named in this media type matches the UTF_8 writer used in convert, so the
     * declared encoding and the actual bytes agree.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final RequestBody convert(T value) {
        try {
            // The whole value is written into memory first, so the body's length is known before
            // it is sent.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            // The writer carries gson's settings: non-executable prefix, indent, nulls.
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the JsonWriter and OutputStreamWriter chain into the buffer; reading
            // the buffer before this step could miss output that is still held in the writers.
            jsonWriter.close();
            // readByteString consumes the whole buffer into an immutable ByteString, which the
            // request body then wraps.
            ByteString content = buffer.readByteString();
            return RequestBody.create(content, MEDIA_TYPE);
        } catch (Throwable thrown) {
            // Checked exceptions from writing propagate unchanged, even though convert declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
