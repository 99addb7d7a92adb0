/* Compile-only stand-in for a CameraX camera2 request-monitor entry: the capture callback it forwards to. */
package unnamed;

public class RequestMonitorEntry {
    public Object callback;
}
