package unnamed;

public final class FailingConsumer implements SetterCallback {
    public static final FailingConsumer INSTANCE = new FailingConsumer();

    static {
        Class<FeatureKey> first = FeatureKey.class;
        Class<FeatureKey> second = FeatureKey.class;
        Registry.n(Registry.g(FeatureKey.class, Registry.j(Registry.g(second, Registry.j(Registry.g(first, new IntConstant(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object payload) {
        throw ExceptionFactory.m(value);
    }
}
