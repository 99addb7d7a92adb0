/*
 * Registers a FeatureKey binding chain when the class is initialized and provides a SetterCallback
 * singleton whose set always throws the error Errors.castFailure builds for the receiver.
 */
package unnamed;

public final class FeatureRegistrarThree implements SetterCallback {
    public static final FeatureRegistrarThree INSTANCE = new FeatureRegistrarThree();

    static {
        // Starting from RegistryEntry(1), tags 2, 3 and 4 sit between four binds.
        Registry.register(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class, new RegistryEntry(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.SetterCallback
    public void set(Object receiver, Object value) {
        throw Errors.castFailure(receiver);
    }
}
