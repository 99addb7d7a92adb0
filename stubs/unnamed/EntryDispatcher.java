/* Stand-in (compile only) for a datatransport-style dispatcher built from a context and its configuration. */
package unnamed;

import android.content.Context;

public class EntryDispatcher {
    public final Context context;
    public final ConfigHolder config;
    public final AndroidPlatform platform;
    public final byte kind;
    public final boolean flag;

    public EntryDispatcher(Context context, ConfigHolder config, AndroidPlatform platform, byte kind, boolean flag) {
        this.context = context;
        this.config = config;
        this.platform = platform;
        this.kind = kind;
        this.flag = flag;
    }
}
