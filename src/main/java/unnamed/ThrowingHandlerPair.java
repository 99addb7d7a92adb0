/*
 * A callback whose fail always throws the exception that ExceptionFactory builds from its first
 * argument. Loading the class also builds a FeatureKey field descriptor nested two levels deep.
 */
package unnamed;

public final class ThrowingHandlerPair implements SetterCallback{

    public static final ThrowingHandlerPair instance = new ThrowingHandlerPair();

    static{

        // The wraps are numbered 2 and 3 outward from FieldTag(1); the built descriptor is not
        // stored.
        FieldDescriptors.build(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, new FieldTag(1)), 2)), 3)));
    }
    @Override
    public final void fail(Object target, Object value) {

        throw ExceptionFactory.create(target);
    }


}
