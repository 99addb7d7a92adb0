/*
 * Singleton SetterCallback whose set always throws through Errors.unexpected. Loading the class
 * registers one target descriptor, not nested, around CountingHandler(1).
 */
package unnamed;

public final class BareClassGuard implements SetterCallback
{
    public static final BareClassGuard INSTANCE = new BareClassGuard();

    @Override
    public final void set(Object obj, Object arg) {
        throw Errors.unexpected(obj);
    }

    // Registers the target descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(TargetType.class, new CountingHandler(1)));
    }
}
