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
    public final String argsJson;
    public final ObjectMapper mapper = MAPPER;
    private final Sink sink;

    public Invoke(long id, String command, String argsJson, Sink sink) {
        this.id = id;
        this.command = command;
        this.argsJson = argsJson == null || argsJson.isEmpty() ? "{}" : argsJson;
        this.sink = sink;
    }

    public long getId() {
        return id;
    }

    public <T> T parseArgs(Class<T> type) throws JsonProcessingException {
        return mapper.readValue(argsJson, type);
    }

    public void resolveObject(Object data) {
        String json;
        try {
            json = mapper.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            reject(e.getMessage(), null);
            return;
        }
        sink.send(true, json);
    }

    public void resolve() {
        sink.send(true, "null");
    }

    public void reject(String message) {
        reject(message, null);
    }

    public void reject(String message, String code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        if (code != null) {
            error.put("code", code);
        }
        try {
            sink.send(false, mapper.writeValueAsString(error));
        } catch (JsonProcessingException e) {
            sink.send(false, "{\"message\":null}");
        }
    }
}
