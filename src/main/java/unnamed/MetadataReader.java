/* The root table of the emoji metadata flatbuffer: its buffer, position, vtable position and vtable size. */
package unnamed;

public final class MetadataReader {
    public Object buffer;
    public int start;
    public int offset;
    public int count;
}
