/* A type of the property definitions. */
package unnamed;

public interface MemberKey {
}
