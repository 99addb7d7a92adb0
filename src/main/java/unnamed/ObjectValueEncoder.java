/* The encoder of object fields; writes as ValueEncoderImpl does. */
package unnamed;

public final class ObjectValueEncoder extends ValueEncoderImpl {
}
