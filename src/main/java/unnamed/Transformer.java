/*
 * Maps any input object to a TransformResult.
 */
package unnamed;

public interface Transformer {
  TransformResult apply(Object input);
}
