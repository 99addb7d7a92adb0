/* The enum verifiers that message infos name. */
package unnamed;

public final class EnumVerifiers {
    /**
     * All five constants refer to the one shared INSTANCE, so comparing them by identity cannot
     * tell them apart.
     */
    public static final EnumValueVerifier DEFAULT = EnumValueVerifier.INSTANCE;
    public static final EnumValueVerifier FIRST = EnumValueVerifier.INSTANCE;
    public static final EnumValueVerifier SECOND = EnumValueVerifier.INSTANCE;
    public static final EnumValueVerifier THIRD = EnumValueVerifier.INSTANCE;
    public static final EnumValueVerifier FOURTH = EnumValueVerifier.INSTANCE;
}
