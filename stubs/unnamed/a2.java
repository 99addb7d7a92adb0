/* Stand-in for androidx.activity's ActivityResultCallback: receives one parsed result. */
package unnamed;

public interface a2 {
    void s(Object result);
}
