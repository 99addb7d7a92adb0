package unnamed;

public final class FeatureRegistrarTwo implements SetterCallback {
    public static final FeatureRegistrarTwo INSTANCE = new FeatureRegistrarTwo();

    @Override // unnamed.SetterCallback
    public void set(Object receiver, Object value) {
        throw Errors.castFailure(receiver);
    }

    static {
        Registry.seal(Registry.register(FeatureKey.class,
                Registry.tagged(Registry.register(FeatureKey.class,
                Registry.tagged(Registry.register(FeatureKey.class, new RegistryEntry(1)), 2)), 3)));
    }
}
