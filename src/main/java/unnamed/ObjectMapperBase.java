/* Holds a Jackson ObjectMapper. */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Subclasses read this one mapper as it was given; the field is final, so it cannot be replaced
 * after construction.
 */
public abstract class ObjectMapperBase {
    public final ObjectMapper mapper;

    public ObjectMapperBase(ObjectMapper mapper) {
        this.mapper = mapper;
    }
}
