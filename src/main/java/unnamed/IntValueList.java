/* A message's repeated int field. */
package unnamed;

public interface IntValueList {
}
