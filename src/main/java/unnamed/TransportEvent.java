package unnamed;

import java.util.Arrays;

/**
 * An event with a payload and a priority.
 */
public final class TransportEvent {

  /** Event payload. */
  final public byte[] payload;
  /** Priority of the event. */
  final public EventPriority priority;

  /**
   * Creates an instance.
   * 
   * @param payload Event payload; must not be null.
   * @param priority    Priority of the event.
   */
  public TransportEvent(Object payload, EventPriority priority) {
    if (payload == null) {
      DebugLog.log("Null payload");
      throw null;
    }
    this.payload = (byte[]) payload;
    this.priority = priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof TransportEvent) {
      TransportEvent other = (TransportEvent) o;
      return Arrays.equals(payload, other.payload) && priority.equals(other.priority);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003 * 1000003;
    h ^= Arrays.hashCode(payload);
    h *= 1000003;
    h ^= priority.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Event{code=" + null + ", payload=" + payload + ", "
        + "priority=" + priority + "}";
  }

}
