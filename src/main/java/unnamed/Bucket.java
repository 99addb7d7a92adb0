/* One TypeMap entry, unpacked from its TypeKey, ahead of the rest of its chain. */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.util.TypeKey;

public final class Bucket {
    public final Bucket next;
    public final JavaType info;
    public final Class<?> cls;
    public final JsonSerializer value;
    public final boolean typed;

    public Bucket(Bucket next, TypeKey key, JsonSerializer value) {
        this.next = next;
        this.info = key.getType();
        this.cls = key.getRawType();
        this.value = value;
        this.typed = key.isTyped();
    }
}
