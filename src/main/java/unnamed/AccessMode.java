package unnamed;

/**
 * Access mode of a property: the context(s) in which the property is used.
 */
public enum AccessMode
{
    /**
     * Access mode is determined by other configuration.
     */
    AUTO,

    /**
     * Property is read-only: only used for serialization (output) and not
     * deserialized from input.
     */
    READ_ONLY,

    /**
     * Property is write-only: only deserialized from input and not used
     * for serialization (output).
     */
    WRITE_ONLY,

    /**
     * Property is both readable and writable.
     */
    READ_WRITE;

    AccessMode() {}
}
