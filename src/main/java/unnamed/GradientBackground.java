/*
 * Draws one horizontal line per row, mixing the blue, green and red bytes of the two colours
 * separately.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical gradient from topColor to bottomColor, starting at line start (above it, topColor).
 */
public class GradientBackground extends Layer {
	private final int topColor, bottomColor, start;

	public GradientBackground(int topColor, int bottomColor, int start) {
		this.topColor = topColor;
		this.bottomColor = bottomColor;
		this.start = start;
	}

	public void paint(int x, int y, int w, int h, Graphics g) {
		// At least 1, so the division works for short boxes. With h = 11 and start = 0, steps is
		// 10: row 5 gets a + (b - a) * 5 / 10, and row 10 gets bottomColor.
		int steps = Math.max(1, h - start - 1);
		for (int i = 0; i < h; i++) {
			int t = Math.max(0, i - start);
			int color = 0;
			for (int shift = 0; shift <= 16; shift += 8) {
				int a = (topColor >> shift) & 0xFF, b = (bottomColor >> shift) & 0xFF;
				color |= (a + (b - a) * t / steps) << shift;
			}
			g.setColor(color);
			g.drawLine(x, y + i, x + w - 1, y + i);
		}
	}
}
