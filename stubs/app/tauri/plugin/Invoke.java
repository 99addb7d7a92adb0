/*
 * Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): one command call. It holds the
 * call's id, command name and argument JSON, parses the arguments with Jackson and sends each
 * resolve or reject, as JSON, to the sink that made the call.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Invoke {

    /** Receives the outcome of a call: success with the data's JSON, or failure with the error's. */
    public interface Sink {
        void send(boolean success, String json);
    }

    public static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public final long id;
    public final String command;
    public final String f;
    public final ObjectMapper g = MAPPER;
    private final Sink sink;

    public Invoke(long id, String command, String argsJson, Sink sink) {
        this.id = id;
        this.command = command;
        this.f = argsJson == null || argsJson.isEmpty() ? "{}" : argsJson;
        this.sink = sink;
    }

    public long getId() {
        return id;
    }

    public <T> T parseArgs(Class<T> type) throws JsonProcessingException {
        return g.readValue(f, type);
    }

    public void resolveObject(Object data) {
        d(data);
    }

    public void d(Object data) {
        String json;
        try {
            json = g.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            a(e.getMessage(), null);
            return;
        }
        sink.send(true, json);
    }

    public void resolve() {
        b();
    }

    public void b() {
        sink.send(true, "null");
    }

    public void reject(String message) {
        a(message, null);
    }

    public void a(String message, String code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        if (code != null) {
            error.put("code", code);
        }
        try {
            sink.send(false, g.writeValueAsString(error));
        } catch (JsonProcessingException e) {
            sink.send(false, "{\"message\":null}");
        }
    }
}
