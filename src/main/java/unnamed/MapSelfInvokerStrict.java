/*
 * Singleton setter callback whose class load registers TargetType bindings nested around slot
 * value 1 with tags 2 and 3. accept always throws what ExceptionFactory.wrap builds from its first
 * argument.
 */
package unnamed;

public final class MapSelfInvokerStrict implements SetterCallback {
    public static final MapSelfInvokerStrict INSTANCE = new MapSelfInvokerStrict();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        Registry.register(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(second, Registry.withTag(Registry.bind(first, new SlotValue(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object object0, Object object1) {
        throw ExceptionFactory.wrap(object0);
    }
}
