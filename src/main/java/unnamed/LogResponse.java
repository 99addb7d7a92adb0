/*
 * Holds the wait interval that a log endpoint returns, and parses it from a JSON object read from
 * a BufferedReader. parse reads top-level fields only until it meets nextRequestWaitMillis and
 * returns at once, so later fields are never read. equals, hashCode and toString all work on that
 * single value.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long waitMillis;

    public LogResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Any other field's value is skipped whole, so nested objects or arrays that come
                // before the wanted key are passed over.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may arrive as a quoted string such as "5000" or as a bare number
                    // 5000; both give a waitMillis of 5000.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return new LogResponse(jsonReader.nextLong());
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            // Reached only when the object closes without the key, including an empty object {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on every path, including the early returns and parse failures; JsonReader.close
            // also closes the wrapped reader.
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LogResponse)) {
            return false;
        }
        return this.waitMillis == ((LogResponse) o).waitMillis;
    }

    @Override
    public final int hashCode() {
        long waitMillis = this.waitMillis;
        // Folds the high and low 32 bits into one int before the XOR; for example, waitMillis 1
        // gives 1000003 ^ 1 = 1000002.
        return 1000003 ^ (int) (waitMillis ^ (waitMillis >>> 32));
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.waitMillis + "}";
    }
}
