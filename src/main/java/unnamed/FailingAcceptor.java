package unnamed;

public final class FailingAcceptor implements SetterCallback {
    public static final FailingAcceptor INSTANCE = new FailingAcceptor();

    static {
        Class<FeatureKey> first = FeatureKey.class;
        Class<FeatureKey> second = FeatureKey.class;
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(second, Registry.withTag(Registry.bind(first, new IntConstant(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object payload) {
        throw ExceptionFactory.createIllegalArgument(value);
    }
}
