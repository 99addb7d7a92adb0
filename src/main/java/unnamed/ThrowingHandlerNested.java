/*
 * A callback whose fail always throws the exception that ExceptionFactory builds from its first
 * argument. Loading the class also builds a FeatureKey field descriptor nested five levels deep.
 */
package unnamed;

public final class ThrowingHandlerNested implements SetterCallback{


    public static final ThrowingHandlerNested instance = new ThrowingHandlerNested();

    static{

                Class<FeatureKey> type = FeatureKey.class;
                Class<FeatureKey> type1 = FeatureKey.class;
                Class<FeatureKey> type2 = FeatureKey.class;
                Class<FeatureKey> type3 = FeatureKey.class;
                Class<FeatureKey> type4 = FeatureKey.class;
                // Each wrap is paired with an annotate over FeatureKey, numbered 2 to 6 outward
                // from FieldTag(1); the built descriptor is not stored.
                FieldDescriptors.build(FieldDescriptors.annotate(FeatureKey.class,
                        FieldDescriptors.wrap(FieldDescriptors.annotate(type4,
                        FieldDescriptors.wrap(FieldDescriptors.annotate(type3, FieldDescriptors.wrap(FieldDescriptors.annotate(type2, FieldDescriptors.wrap(FieldDescriptors.annotate(type1, FieldDescriptors.wrap(FieldDescriptors.annotate(type, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));

   }
    @Override
    public final void fail(Object t, Object s2) {

        throw ExceptionFactory.create(t);
    }


}
