package unnamed;

public final class FeatureRegistrarThree implements SetterCallback {
    public static final FeatureRegistrarThree INSTANCE = new FeatureRegistrarThree();

    static {
        Registry.seal(Registry.register(FeatureKey.class,
                Registry.tagged(Registry.register(FeatureKey.class,
                Registry.tagged(Registry.register(FeatureKey.class,
                Registry.tagged(Registry.register(FeatureKey.class, new RegistryEntry(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.SetterCallback
    public void set(Object receiver, Object value) {
        throw Errors.castFailure(receiver);
    }
}
