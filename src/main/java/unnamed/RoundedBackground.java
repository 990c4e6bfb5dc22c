/*
 * Fills a rounded box in one colour, then draws over it a rounded border of borderColor with the
 * same corner arcs; the border object is made once, in the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundedBackground extends Layer {
	private final int color, arcWidth, arcHeight;
	private final RoundedBorder border;

	public RoundedBackground(int color, int arcWidth, int arcHeight, int borderColor, int borderWidth) {
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.border = new RoundedBorder(borderColor, borderWidth, arcWidth, arcHeight);
	}

	public void paint(int x, int y, int w, int h, Graphics g) {
		g.setColor(color);
		g.fillRoundRect(x, y, w, h, arcWidth, arcHeight);
		border.paint(x, y, w, h, g);
	}
}
