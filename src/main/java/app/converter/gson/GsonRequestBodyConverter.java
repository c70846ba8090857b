package app.converter.gson;

import d9.r_2;
import d9.w_2;

import e7.h_2;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.ByteString;

import okio.d;
import okio.e_2;

import annotations.f_2;

/**
 * Serialises a value to JSON with the configured adapter and wraps it as a request body.
 */
public final class GsonRequestBodyConverter<T> implements f_2 {
    public static final r_2 MEDIA_TYPE = r_2.f.a("application/json; charset=UTF-8");
    /**
     * Matches the charset declared in MEDIA_TYPE.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final h_2 gson;
    public final e7.r_2<T> adapter;

    public GsonRequestBodyConverter(h_2 gson, e7.r_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object c(Object value) {
        try {
            d buffer = new d();
            Writer writer = new OutputStreamWriter(new e_2(buffer), UTF_8);
            h_2 gson = this.gson;
            if (gson.h) {
                // prefix that makes the JSON output non-executable
                writer.write(")]}'\n");
            }
            l7.b_2 jsonWriter = new l7.b_2(writer);
            // Two-space indent and ": " separator apply only when gson.i is set.
            if (gson.i) {
                jsonWriter.k = "  ";
                jsonWriter.l = ": ";
            }
            jsonWriter.o = gson.g;
            adapter.b(jsonWriter, (T) value);
            // Closing flushes the writer chain before the body content is taken.
            jsonWriter.close();
            ByteString content = si.solretro.mymetrakey.R();
            return new w_2(content, MEDIA_TYPE);
        } catch (Throwable thrown) {
            // Checked exceptions from writing propagate unchanged, even though c declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
