/* Stands for an enum field's verifier in a message's info objects. */
package unnamed;

public final class EnumValueVerifier {
    public static final EnumValueVerifier INSTANCE = new EnumValueVerifier();
}
