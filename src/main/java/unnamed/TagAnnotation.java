/* A descriptor leaf: one int. */
package unnamed;

public class TagAnnotation extends IntConstant {
    public TagAnnotation(int value) {
        super(value);
    }
}
