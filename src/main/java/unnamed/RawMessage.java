/* A message's info: its default instance with the field layout string and objects. */
package unnamed;

public class RawMessage {
    public final wf1 defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessage(wf1 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
