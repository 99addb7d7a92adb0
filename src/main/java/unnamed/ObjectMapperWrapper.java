/*
 * Thin subclass that passes a Jackson ObjectMapper straight to its base class and adds no
 * behavior.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperWrapper extends ObjectMapperBase {
    public ObjectMapperWrapper(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
