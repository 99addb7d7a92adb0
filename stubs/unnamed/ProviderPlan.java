/* Stand-in (compile only) for emoji2's loading plan: configuration, platform, defaults and provider config. */
package unnamed;

public final class ProviderPlan {
    public final ConfigHolder config;
    public final AndroidPlatform platform;
    public final PlanDefaults defaults;
    public final ProviderConfig providerConfig;

    public ProviderPlan(ConfigHolder config, AndroidPlatform platform, PlanDefaults defaults, ProviderConfig providerConfig) {
        this.config = config;
        this.platform = platform;
        this.defaults = defaults;
        this.providerConfig = providerConfig;
    }
}
