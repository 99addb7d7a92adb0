/* A message base that names the dispatch dynamicMethod. */
package unnamed;

public abstract class ProtoMessageBase extends MessageBase {
    public abstract Object dynamicMethod(int method, ProtoMessageBase other);

    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        return dynamicMethod(method, (ProtoMessageBase) other);
    }
}
