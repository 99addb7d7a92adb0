/* Stand-in (compile only) for androidx.activity's ActivityResultCallback: each implementer overrides its part. */
package unnamed;

public interface CallbackHandler {
    default void onActivityResult(Object result) {
        throw new UnsupportedOperationException();
    }
}
