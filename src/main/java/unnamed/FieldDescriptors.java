/* Registry's bind, withTag and register under the names the field handlers use. */
package unnamed;

public final class FieldDescriptors {
    private FieldDescriptors() {
    }

    public static Object annotate(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Object wrap(Object inner, int tag) {
        return Registry.withTag(inner, tag);
    }

    public static Object build(Object descriptor) {
        return Registry.register(descriptor);
    }
}
