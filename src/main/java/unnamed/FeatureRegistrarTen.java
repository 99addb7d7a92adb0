/*
 * Registers one nested registry binding for FeatureKey when the class is initialized, and provides
 * a SetterCallback singleton whose set always throws the error that Errors.castFailure builds for
 * the receiver.
 */
package unnamed;

public final class FeatureRegistrarTen implements SetterCallback {
    public static final FeatureRegistrarTen INSTANCE = new FeatureRegistrarTen();

    @Override // unnamed.SetterCallback
    public void set(Object receiver, Object value) {
        throw Errors.castFailure(receiver);
    }

    static {
        // The chain is built from the inside out: RegistryEntry(1) is bound to FeatureKey, then
        // each level tags the result (2 up to 11) and binds it again, which gives eleven binds and
        // ten tags before register.
        Registry.register(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class, new RegistryEntry(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
}
