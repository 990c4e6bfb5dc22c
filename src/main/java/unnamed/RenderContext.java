package unnamed;

/**
 * Collects the screen area that layers ask to have painted again, as one enclosing rectangle.
 */
public class RenderContext {
	public int x, y, width, height;

	public void addArea(int ax, int ay, int aw, int ah) {
		if (width == 0 || height == 0) {
			x = ax; y = ay; width = aw; height = ah;
			return;
		}
		int right = Math.max(x + width, ax + aw), bottom = Math.max(y + height, ay + ah);
		x = Math.min(x, ax);
		y = Math.min(y, ay);
		width = right - x;
		height = bottom - y;
	}
}
