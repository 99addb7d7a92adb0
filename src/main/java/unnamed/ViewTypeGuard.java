/*
 * Singleton SetterCallback whose set always throws through Errors.unexpected. Loading the class
 * registers a feature descriptor made by wrapping IntConstant(1) in bind three times, with
 * nesting levels 2 and 3.
 */
package unnamed;

public final class ViewTypeGuard implements SetterCallback
{
    public static final ViewTypeGuard INSTANCE = new ViewTypeGuard();

    @Override
    public final void set(Object obj, Object arg)
    {
        throw Errors.unexpected(obj);
    }

    // Registers the nested feature descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, Registry.withTag(Registry.bind(FeatureKey.class, new IntConstant(1)), 2)), 3)));
    }
}
