package tms.zipptork;

public final class BuildConfig {
}
