/*
 * Setter callback whose set always throws the error that Errors.unsupportedSetter builds for the
 * target object. Loading the class also registers a nested FeatureKey binding with Registry.
 */
package unnamed;

public final class UnsupportedSetterHolder implements SetterCallback {
    public static final UnsupportedSetterHolder INSTANCE = new UnsupportedSetterHolder();

    static {
        Class<FeatureKey> cls = FeatureKey.class;
        Class<FeatureKey> cls2 = FeatureKey.class;
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(cls2, Registry.withTag(Registry.bind(cls, new IntConstant(1)), 2)), 3)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        throw Errors.unsupportedSetter(obj);
    }
}
