/* Carries the entries a TypeMap is built from. */
package unnamed;

public final class TypeMapSource {
    public final EntryMap entries;

    public TypeMapSource(EntryMap entries) {
        this.entries = entries;
    }
}
