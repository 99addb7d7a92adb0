/* A message field's type. */
package unnamed;

public final class EntryMessage {
}
