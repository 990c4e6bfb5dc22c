/*
 * Receives a toolkit command together with the screen it came from.
 */
package unnamed;

public interface UiCommandListener {
	void commandAction(UiCommand c, UiDisplayable d);
}
