/*
 * Singleton setter callback. When the class loads, it registers a chain of TargetType bindings
 * tagged 2, 3 and 4. Accepting any pair throws the exception that ExceptionFactory builds from the
 * first argument.
 */
package unnamed;

public final class MapSelfInvoker implements SetterCallback {
    public static final MapSelfInvoker INSTANCE = new MapSelfInvoker();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        Class<TargetType> third = TargetType.class;
        // The chain is built innermost first: slot value 1, then tags 2, 3 and 4, each wrapped in
        // another binding to TargetType.
        Registry.register(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(third, Registry.withTag(Registry.bind(second, Registry.withTag(Registry.bind(first, new SlotValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object object0, Object object1) {
        throw ExceptionFactory.wrap(object0);
    }
}
