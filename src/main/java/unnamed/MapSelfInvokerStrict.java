package unnamed;

public final class MapSelfInvokerStrict implements SetterCallback {
    public static final MapSelfInvokerStrict INSTANCE = new MapSelfInvokerStrict();

    static {
        Registry.register(Registry.bind(TargetType.class, Registry.withIndex(Registry.bind(TargetType.class, Registry.withIndex(Registry.bind(TargetType.class, new SlotValue(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw ExceptionFactory.wrap(target);
    }
}
