/* Stand-in (compile only) for a library configuration tagged by kind. */
package unnamed;

public final class ConfigHolder {
    public final byte kind;

    public ConfigHolder(byte kind) {
        this.kind = kind;
    }
}
