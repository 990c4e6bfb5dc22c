/*
 * A background layer that fills its whole box with one colour; the ColorValue constructor takes
 * only its color.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class FillBackground extends Layer {
	private final int color;

	public FillBackground(int color) {
		this.color = color;
	}

	public FillBackground(ColorValue color) {
		this(color.color);
	}

	public void paint(int x, int y, int w, int h, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}
}
