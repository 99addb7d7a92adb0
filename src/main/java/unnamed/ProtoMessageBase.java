/* A message base that names the dispatch dynamicMethod. */
package unnamed;

public abstract class ProtoMessageBase extends wf1 {
    public abstract Object dynamicMethod(int method, ProtoMessageBase other);

    @Override
    public final Object m(int method, wf1 other) {
        return dynamicMethod(method, (ProtoMessageBase) other);
    }
}
