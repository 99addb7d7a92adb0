/*
 * Singleton SetterCallback. Initialising the class registers a link chain built over TargetType,
 * and fail always throws what Errors.asError builds from its first argument.
 */
package unnamed;

public final class InstanceHolder implements SetterCallback {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    static {
        Class<TargetType> type = TargetType.class;
        // Nests six links; the innermost ends in ChainEnd(1), and marks 2 through 6 wrap
        // successive inner links.
        Chains.register(Chains.link(type,
                Chains.mark(Chains.link(type,
                Chains.mark(Chains.link(type, Chains.mark(Chains.link(type, Chains.mark(Chains.link(type, Chains.mark(Chains.link(type, new ChainEnd(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Errors.asError(obj);
    }
}
