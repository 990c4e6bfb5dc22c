/*
 * Shows a one-colour full-screen splash, then a timer thread switches to the next screen after the
 * timeout. paint draws the image centred with its bottom edge at mid-height, and the title just
 * below it in the style's font and colour.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen of one colour with an image and a title, shown for a time before the next screen.
 */
public class SplashScreen extends UiDisplayable {
	final String title;
	private final int backgroundColor;
	private final Image image;
	private final Style style;
	private int timeout;

	public SplashScreen(String title, int backgroundColor, Image image, Style style) {
		this.title = title;
		this.backgroundColor = backgroundColor;
		this.image = image;
		this.style = style;
	}

	/** @param timeout milliseconds before the next screen */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * A timeout never set is 0, so the switch is scheduled with no delay; the timer cancels itself
	 * after switching so its thread ends.
	 */
	public static void show(final UiDisplay display, SplashScreen splash, final UiDisplayable next) {
		display.setCurrent(splash);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				display.setCurrent(next);
				timer.cancel();
			}
		}, splash.timeout);
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(backgroundColor);
		g.fillRect(0, 0, w, h);
		if (image != null) g.drawImage(image, w / 2, h / 2, Graphics.BOTTOM | Graphics.HCENTER);
		if (title != null) {
			// style must be given whenever a title is given.
			g.setFont(style.getFont());
			g.setColor(style.getColor());
			g.drawString(title, w / 2, h / 2 + 4, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
