/*
 * Singleton setter callback that rejects every value; its static block registers nested FeatureKey
 * bindings when the class loads.
 */
package unnamed;

public final class FailingAcceptor implements SetterCallback {
    public static final FailingAcceptor INSTANCE = new FailingAcceptor();

    static {
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, new IntConstant(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object payload) {
        // The payload is ignored; only the value goes into the thrown exception.
        throw ExceptionFactory.createIllegalArgument(value);
    }
}
