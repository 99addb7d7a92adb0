/*
 * Singleton SetterCallback that registers a one-link TargetType chain at class load; fail always
 * throws.
 */
package unnamed;

public final class InstanceHolder3 implements SetterCallback {
    public static final InstanceHolder3 INSTANCE = new InstanceHolder3();

    static {
        Chains.register(Chains.link(TargetType.class, new ChainEnd(1)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Errors.asError(obj);
    }
}
