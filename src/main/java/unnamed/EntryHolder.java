/*
 * Holds one public map that keeps entries in insertion order for callers.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryHolder extends HolderBase {


    public final LinkedHashMap entries = new LinkedHashMap<>();


}
