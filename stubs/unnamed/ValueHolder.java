/* Stand-in for a one-value holder of CameraX and Play services (a map compat's implementation, a task wrapper). */
package unnamed;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getHandle() {
        return value;
    }
}
