/* Stand-in for CameraX's Config.OptionMatcher: returns false to stop the walk over the options. */
package unnamed;

public interface OptionCallback {
    boolean onOption(ConfigKey key);
}
