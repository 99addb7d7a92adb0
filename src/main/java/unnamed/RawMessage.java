/* A message's info: its default instance with the field layout string and objects. */
package unnamed;

public class RawMessage {
    public final MessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessage(MessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
