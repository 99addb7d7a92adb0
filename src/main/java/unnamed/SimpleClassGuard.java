/*
 * Singleton SetterCallback whose set always throws. Loading the class registers a target
 * descriptor one nesting level deep, level 2, around CountingHandler(1).
 */
package unnamed;

public final class SimpleClassGuard implements SetterCallback
{
    public static final SimpleClassGuard INSTANCE = new SimpleClassGuard();

    @Override
    public final void set(Object obj, Object arg) {
        // Every call fails through Errors.unexpected, and the second argument is ignored.
        throw Errors.unexpected(obj);
    }

    // Registers the nested target descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, new CountingHandler(1)), 2)));
    }
}
