package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's display; the last one made is Styles.display, which the toolkit's screens use.
 */
public class UiDisplay {
	private final Display display;

	private UiDisplay(Display display) {
		this.display = display;
	}

	public static UiDisplay getDisplay(MIDlet midlet) {
		Styles.display = new UiDisplay(Display.getDisplay(midlet));
		return Styles.display;
	}

	public void setCurrent(Displayable d) {
		display.setCurrent(d);
	}
}
