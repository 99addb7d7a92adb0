/* Stand-in (compile only) for emoji2's default loading strategy. */
package unnamed;

public enum PlanDefaults {
    DEFAULT
}
