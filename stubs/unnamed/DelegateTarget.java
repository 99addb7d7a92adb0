/* Stand-in (compile only) for the object a DelegateHolder carries. */
package unnamed;

public interface DelegateTarget {
}
