package unnamed;

/**
 * Marks a style as an alert's (key 62); it carries no values of its own.
 */
public class AlertStyleValue {
}
