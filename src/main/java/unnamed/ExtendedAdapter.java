/*
 * An abstract subclass of EncodedRecord140 that adds no members of its own.
 */
package unnamed;

public abstract class ExtendedAdapter extends EncodedRecord140 {
}
