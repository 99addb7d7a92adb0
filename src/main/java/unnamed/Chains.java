/* Registry's bind, withTag and register under the names the chain holders use. */
package unnamed;

public final class Chains {
    private Chains() {
    }

    public static Object link(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Object mark(Object inner, int tag) {
        return Registry.withTag(inner, tag);
    }

    public static Object register(Object descriptor) {
        return Registry.register(descriptor);
    }
}
