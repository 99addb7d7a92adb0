/* A deserialization type that the any-setter carries. */
package unnamed;

public class JsonInput {
}
