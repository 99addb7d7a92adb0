/*
 * A callback whose fail always throws the exception that ExceptionFactory builds from its first
 * argument. Loading the class also builds a FeatureKey field descriptor nested two levels deep.
 */
package unnamed;

public final class ThrowingHandlerPair implements SetterCallback{

    public static final ThrowingHandlerPair instance = new ThrowingHandlerPair();

    static{

        Class<FeatureKey> keyType = FeatureKey.class;
        Class<FeatureKey> innerKeyType = FeatureKey.class;
        // The wraps are numbered 2 and 3 outward from FieldTag(1); the built descriptor is not
        // stored.
        FieldDescriptors.build(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(innerKeyType, FieldDescriptors.wrap(FieldDescriptors.annotate(keyType, new FieldTag(1)), 2)), 3)));
    }
    @Override
    public final void fail(Object s, Object s2) {

        throw ExceptionFactory.create(s);
    }


}
