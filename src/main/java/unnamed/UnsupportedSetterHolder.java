package unnamed;

public final class UnsupportedSetterHolder implements SetterCallback {
    public static final UnsupportedSetterHolder INSTANCE = new UnsupportedSetterHolder();

    static {
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, new IntConstant(1)), 2)), 3)));
    }

    @Override
    public final void set(Object target, Object value) {
        throw Errors.unsupportedSetter(target);
    }
}
