/*
 * Builds a fixed set of fully qualified class and interface names once, in the constructor.
 * INSTANCE is one shared copy, but each new instance builds its own set. The names are held as
 * strings in a raw, public HashSet.
 */
package unnamed;

import java.io.Closeable;
import java.io.Serializable;
import java.util.HashSet;

public final class FeatureNameSet {
    public static final FeatureNameSet INSTANCE = new FeatureNameSet();

    public final HashSet names;

    public FeatureNameSet() {
        HashSet names = new HashSet();
        names.add(Object.class.getName());
        names.add(Closeable.class.getName());
        names.add(Serializable.class.getName());
        names.add(AutoCloseable.class.getName());
        names.add(Cloneable.class.getName());
        names.add("java.util.logging.Handler");
        names.add("javax.naming.Referenceable");
        names.add("javax.sql.DataSource");
        this.names = names;
    }
}
