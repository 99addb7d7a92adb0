/* Registry's bind, withTag and register under a second owner name. */
package unnamed;

public final class Descriptors {
    private Descriptors() {
    }

    public static Object bind(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Object withTag(Object inner, int tag) {
        return Registry.withTag(inner, tag);
    }

    public static Object register(Object descriptor) {
        return Registry.register(descriptor);
    }
}
