/*
 * Abstract feature base whose only addition is a default-flags constant set to zero.
 */
package unnamed;

public abstract class FeatureDefaults extends FeatureBase {
    public static final int DEFAULT_FLAGS = 0;
}
