/* A creator parameter that a property can be bound to. */
package unnamed;

public class FieldInfo implements Key {
}
