/*
 * Singleton SetterCallback that rejects every set call by throwing Errors.unexpected. Its static
 * block registers a target descriptor made by wrapping CountingHandler(1) in bind and
 * withTag eight times, with nesting levels 2 through 8 from the inside out.
 */
package unnamed;

public final class DeeplyNestedClassGuard implements SetterCallback
{
    public static final DeeplyNestedClassGuard INSTANCE = new DeeplyNestedClassGuard();

    // Registers the nested target descriptor when the class is loaded.
    static
    {
        Registry.register(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, Registry.withTag(Registry.bind(TargetType.class, new CountingHandler(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void set(Object obj, Object arg)
    {
        throw Errors.unexpected(obj);
    }
}
