package unnamed;

/**
 * Marks a style as a menu's (key 39); it carries no values of its own.
 */
public class MenuStyleValue {
}
