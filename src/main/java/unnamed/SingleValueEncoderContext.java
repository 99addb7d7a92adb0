package unnamed;

import java.io.IOException;

public final class SingleValueEncoderContext implements EncodingContext {
    public final byte mode;
    public boolean encoded;
    public boolean nullable;
    public FieldName fieldName;
    public final EncoderContext encoder;

    public SingleValueEncoderContext(EncoderContext jsonObjectEncoder, byte b) {
        this.mode = b;
        this.encoded = false;
        this.nullable = false;
        this.encoder = jsonObjectEncoder;
    }

    // Only a single value may be written through this context.
    @Override
    public final EncodingContext encodeString(String s) throws IOException {
        byte mode = this.mode;
        EncoderContext encoder = this.encoder;
        switch (mode) {
            case 0:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ValueEncoderImpl) encoder).encodeObject(this.fieldName, s, this.nullable);
                return this;
            default:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ObjectValueEncoder) encoder).encodeObject(this.fieldName, s, this.nullable);
                return this;
        }
    }

    @Override
    public final EncodingContext encodeBoolean(boolean z) throws IOException {
        byte mode = this.mode;
        EncoderContext encoder = this.encoder;
        switch (mode) {
            case 0:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ValueEncoderImpl) encoder).encodeInt(this.fieldName, z ? 1 : 0, this.nullable);
                return this;
            default:
                if (this.encoded) {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ObjectValueEncoder) encoder).encodeInt(this.fieldName, z ? 1 : 0, this.nullable);
                return this;
        }
    }
}
