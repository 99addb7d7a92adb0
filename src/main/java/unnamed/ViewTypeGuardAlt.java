/*
 * Singleton SetterCallback that rejects every set call through Errors.unexpected. Its static block
 * registers a feature descriptor with IntConstant(1) at the core, wrapped by bind three
 * times and nested at levels 2 and 3.
 */
package unnamed;

public final class ViewTypeGuardAlt implements SetterCallback
{
    public static final ViewTypeGuardAlt INSTANCE = new ViewTypeGuardAlt();

    @Override
    public final void set(Object obj, Object arg) {
        throw Errors.unexpected(obj);
    }

    // Registers the nested feature descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, new IntConstant(1)), 2)), 3)));
    }
}
