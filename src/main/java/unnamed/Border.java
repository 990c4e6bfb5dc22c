/*
 * An outline that a style draws over an item's background, within the box (x, y, w, h).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Border {
	public abstract void paint(int x, int y, int w, int h, Graphics g);
}
