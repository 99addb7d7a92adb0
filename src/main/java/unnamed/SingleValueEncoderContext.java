/*
 * Lets one value be written under the current fieldName. The mode picks the encoder: 0 casts it to
 * ValueEncoderImpl and any other mode to ObjectValueEncoder. The encoded flag is shared by both
 * write methods, so a string followed by a boolean is also rejected. The caller must set fieldName
 * and nullable before writing, because the constructor leaves them null and false.
 */
package unnamed;

import java.io.IOException;

public final class SingleValueEncoderContext implements EncodingContext {
    public final byte mode;
    public boolean encoded;
    public boolean nullable;
    public FieldName fieldName;
    public final EncoderContext encoder;

    /**
     * encoded starts false, so exactly one write may succeed after construction.
     */
    public SingleValueEncoderContext(EncoderContext encoder, byte mode) {
        this.mode = mode;
        this.encoded = false;
        this.nullable = false;
        this.encoder = encoder;
    }

    // Only a single value may be written through this context.
    @Override
    public final EncodingContext encodeString(String value) throws IOException {
        EncoderContext encoder = this.encoder;
        switch (this.mode) {
            case 0:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                // The flag is set before delegating, so the context counts as used even if the
                // encoder then throws.
                this.encoded = true;
                ((ValueEncoderImpl) encoder).encodeObject(this.fieldName, value, this.nullable);
                // Returning this allows chaining, but any further write through it throws
                // ValueEncodingException.
                return this;
            default:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ObjectValueEncoder) encoder).encodeObject(this.fieldName, value, this.nullable);
                return this;
        }
    }

    @Override
    public final EncodingContext encodeBoolean(boolean value) throws IOException {
        // The boolean goes through the integer path as 1 for true and 0 for false.
        EncoderContext encoder = this.encoder;
        switch (this.mode) {
            case 0:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ValueEncoderImpl) encoder).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
            default:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ObjectValueEncoder) encoder).encodeInt(this.fieldName, value ? 1 : 0, this.nullable);
                return this;
        }
    }
}
