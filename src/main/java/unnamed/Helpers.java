/*
 * Holds one shared Helper instance, created when the class initializes.
 */
package unnamed;

public abstract class Helpers {
  public static final Helper helper = new Helper();
}
