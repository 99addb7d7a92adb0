/*
 * Abstract TripleFactory whose create builds a SessionHandler from an Integer id and two objects.
 */
package unnamed;

public abstract class SessionFactory implements TripleFactory {
    public abstract SessionHandler create(Integer id, Object first, Object second);
}
