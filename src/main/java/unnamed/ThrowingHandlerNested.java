/*
 * A callback whose fail always throws the exception that ExceptionFactory builds from its first
 * argument. Loading the class also builds a FeatureKey field descriptor nested five levels deep.
 */
package unnamed;

public final class ThrowingHandlerNested implements SetterCallback{


    public static final ThrowingHandlerNested instance = new ThrowingHandlerNested();

    static{

                // Each wrap is paired with an annotate over FeatureKey, numbered 2 to 6 outward
                // from FieldTag(1); the built descriptor is not stored.
                FieldDescriptors.build(FieldDescriptors.annotate(FeatureKey.class,
                        FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class,
                        FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, FieldDescriptors.wrap(FieldDescriptors.annotate(FeatureKey.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));

   }
    @Override
    public final void fail(Object target, Object value) {

        throw ExceptionFactory.create(target);
    }


}
