/*
 * Draws width nested rounded outlines, each inset one pixel on every side. drawRoundRect spans w +
 * 1 pixels, hence w - 1; with width 2 and w = 10, the spans are 9 and 7.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundedBorder extends Border {
	private final int color, width, arcWidth, arcHeight;

	public RoundedBorder(int color, int width, int arcWidth, int arcHeight) {
		this.color = color;
		this.width = width;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	public void paint(int x, int y, int w, int h, Graphics g) {
		g.setColor(color);
		for (int i = 0; i < width; i++)
			g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arcWidth, arcHeight);
	}
}
