/*
 * Singleton SetterCallback whose set always throws through Errors.unexpected. Loading the class
 * registers a target descriptor built by wrapping CountingHandler(1) in bind and withTag
 * five times, with nesting levels 2 through 5 from the inside out.
 */
package unnamed;

public final class NestedClassGuard implements SetterCallback
{
    public static final NestedClassGuard INSTANCE = new NestedClassGuard();

    // Registers the nested target descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, new CountingHandler(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void set(Object obj, Object arg)
    {
        throw Errors.unexpected(obj);
    }
}
