/*
 * Registers a FeatureKey binding chain of three binds and two tags (2 and 3) over RegistryEntry(1)
 * when the class is initialized; its SetterCallback set always throws Errors.castFailure for the
 * receiver.
 */
package unnamed;

public final class FeatureRegistrarTwo implements SetterCallback {
    public static final FeatureRegistrarTwo INSTANCE = new FeatureRegistrarTwo();

    @Override // unnamed.SetterCallback
    public void set(Object receiver, Object value) {
        throw Errors.castFailure(receiver);
    }

    static {
        Registry.register(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class,
                Registry.withTag(Registry.bind(FeatureKey.class, new RegistryEntry(1)), 2)), 3)));
    }
}
