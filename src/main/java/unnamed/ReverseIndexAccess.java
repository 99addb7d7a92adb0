/* Maps an index of a reversed view onto the list under it. */
package unnamed;

import java.util.List;

public final class ReverseIndexAccess {
    /**
     * Element indexes run from 0 to size - 1, so index 0 maps to the last element; e.g. size 5 and
     * index 1 give 3. On an empty list every index throws.
     */
    public static int reverseElementIndex(List list, int index) {
        int lastIndex = list.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }

    /**
     * Position indexes also allow size itself, the cursor after the last element; e.g. size 5 maps
     * index 0 to 5 and index 5 to 0.
     */
    public static int reversePositionIndex(List list, int index) {
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
        }
        return size - index;
    }
}
