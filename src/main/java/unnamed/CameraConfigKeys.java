/*
 * Declares shared camera config keys and one default check. Interface fields are implicitly public
 * static final, so each key is a single instance. Each key pairs a string id with the expected
 * value type and passes null as its third argument. validateSessionProcessor reads
 * SESSION_PROCESSOR through getOrDefault, which the implementing config supplies.
 */
package unnamed;

/**
 * An interface containing configuration keys for CameraX.
 */
public interface CameraConfigKeys extends ConfigOptions {
    /** Option: the use case config factory. */
    ConfigKey USE_CASE_CONFIG_FACTORY = new ConfigKey(
            "camerax.core.camera.useCaseConfigFactory",
            UseCaseConfigFactory.class,
            null
    );

    /** Option: Integer value of the required use case combination rule. */
    ConfigKey USE_CASE_COMBINATION_RULE =
            new ConfigKey(
                    "camerax.core.camera.useCaseCombinationRequiredRule",
                    Integer.class,
                    null);

    /** Option: the {@link SessionProcessor} instance, if any. */
    ConfigKey SESSION_PROCESSOR =
            new ConfigKey(
                    "camerax.core.camera.SessionProcessor",
                    SessionProcessor.class,
                    null);

    /** Option: Whether the device supports postview delivery. */
    ConfigKey IS_POSTVIEW_SUPPORTED = new ConfigKey(
            "camerax.core.camera.isPostviewSupported",
            Boolean.class,
            null
    );

    /** Option: Whether the device supports capture progress callback. */
    ConfigKey IS_CAPTURE_PROGRESS_SUPPORTED = new ConfigKey(
            "camerax.core.camera.isCaptureProcessProgressSupported",
            Boolean.class,
            null
    );

    /**
     * Using null as the default makes an absent key and a key stored with a null value behave the
     * same.
     */
    default void validateSessionProcessor() {
        if (getOrDefault(SESSION_PROCESSOR, null) == null) {
            // If session processor isn't enabled then do nothing
            return;
        }
        // Reached only when a non-null SessionProcessor is set.
        SessionHelper.ensureSupported();
    }
}
