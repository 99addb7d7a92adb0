/*
 * Singleton SetterCallback whose class initialisation registers a three-link chain over
 * TargetType; fail always throws the error built from its first argument.
 */
package unnamed;

public final class InstanceHolder2 implements SetterCallback {
    public static final InstanceHolder2 INSTANCE = new InstanceHolder2();

    static {
        Class<TargetType> type = TargetType.class;
        // The innermost link ends in ChainEnd(1); marks 2 and 3 wrap the next links out.
        Chains.register(Chains.link(type, Chains.mark(Chains.link(type, Chains.mark(Chains.link(type, new ChainEnd(1)), 2)), 3)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Errors.asError(obj);
    }
}
