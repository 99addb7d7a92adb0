/* Stand-in (compile only) for a lazy value's initializer in androidx.activity's ComponentActivity. */
package unnamed;

public interface Factory {
    Object create();
}
