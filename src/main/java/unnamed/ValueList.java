/* A message's repeated field. */
package unnamed;

public interface ValueList {
}
