package unnamed;

public final class MapSelfInvoker implements SetterCallback {
    public static final MapSelfInvoker INSTANCE = new MapSelfInvoker();

    static {
        Registry.register(Registry.bind(TargetType.class, Registry.withIndex(Registry.bind(TargetType.class, Registry.withIndex(Registry.bind(TargetType.class, Registry.withIndex(Registry.bind(TargetType.class, new SlotValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object target, Object value) {
        throw ExceptionFactory.wrap(target);
    }
}
