/*
 * SetterCallback whose accept throws, on every call, the error Errors.asError builds from the key,
 * ignoring the value; INSTANCE is a shared instance. Class initialization registers a descriptor
 * made of three nested FeatureKey bindings tagged 1, 2 and 3.
 */
package unnamed;

public final class ThrowingAcceptor implements SetterCallback {


    public ThrowingAcceptor() {

    }

    public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();

    static {
        Descriptors.register(Descriptors.bind(FeatureKey.class,
                Descriptors.withTag(Descriptors.bind(FeatureKey.class,
                        Descriptors.withTag(Descriptors.bind(FeatureKey.class, new TagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object key, Object value) {
        throw Errors.asError(key);
    }
}
