package unnamed;

/**
 * The type of Styles.defaultHandler; nothing in the program sets or calls one.
 */
public interface AppHandler {
}
