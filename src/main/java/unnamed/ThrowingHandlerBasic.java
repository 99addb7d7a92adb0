/*
 * A callback whose fail always throws the exception that ExceptionFactory builds from its first
 * argument. Loading the class also builds a FeatureKey field descriptor nested one level deep.
 */
package unnamed;

public final class ThrowingHandlerBasic implements SetterCallback{

    public static final  ThrowingHandlerBasic instance = new ThrowingHandlerBasic();

    static{
        Class<FeatureKey> keyType = FeatureKey.class;
        FieldDescriptors.build(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(keyType, new FieldTag(1)), 2)));
    }


    @Override
    public final void fail(Object s, Object s2) {

        throw ExceptionFactory.create(s);
    }


}
