package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Base of every screen: a full-screen Canvas that the toolkit draws itself, soft keys included.
 */
public abstract class UiDisplayable extends Canvas {
	protected UiDisplayable() {
		setFullScreenMode(true);
	}
}
