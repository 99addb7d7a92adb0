/* Stand-in for CameraX's TargetConfig option keys. */
package unnamed;

public interface OptionKey {
    ConfigKey TARGET_CLASS = new ConfigKey("targetClass");
    ConfigKey TARGET_NAME = new ConfigKey("targetName");
}
