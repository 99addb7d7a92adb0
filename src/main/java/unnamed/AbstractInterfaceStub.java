/*
 * Abstract implementation of BaseContract that declares no members of its own.
 */
package unnamed;

public abstract class AbstractInterfaceStub implements BaseContract {
}
