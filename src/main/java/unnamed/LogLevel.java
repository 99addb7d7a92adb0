/* A property definition's visibility. */
package unnamed;

public enum LogLevel {
    DEFAULT
}
