/*
 * Abstract holder whose equality, hash and string form depend only on the contents of its
 * insertion-ordered extras map; these overrides are final, so subclasses cannot change them.
 */
package unnamed

public abstract class CreationExtras {
    public val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
