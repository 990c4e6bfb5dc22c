package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Layer {

	public int state = 0;

	/**
	 *  Renders layer into <code>g</code>. Layer will be rended
	 * on supplied <code>clip</code> area at given <code>time</code>.
	 *
	 * @param screen The screen.
	 * @param clip item whose area is used, or null for the whole screen
	 * @param time time that is current
	 * @param g render context
	 */
	public void render(FormScreen screen, FormItem clip, long time, RenderContext g)
	{
		// Only animated layers register a repaint area. The base class is not animated, so by
		// default this adds nothing.
		if (this.isAnimated())
			this.renderClipped(g, screen, clip,  0, 0, 0, 0);

	}

	/**
	 *  Renders layer into <code>g</code>. Layer will be rendered on supplied <code>clip</code>
	 * area, and will be expanded by pixels given in expander arameters.
	 *
	 * @param g render context
	 * @param screen screen used when no item is given
	 * @param item item whose area is used, or null
	 * @param l expander on left side
	 * @param r expander on right side
	 * @param t expander on top
	 * @param b expander on bottom
	 */
	protected void renderClipped(RenderContext g, FormScreen screen, FormItem item,
									int l, int r, int t, int b)
	{
		// With an item, the width runs from l to the item's right edge plus r, inclusive: right
		// 99, l 2 and r 3 give 101. Without an item, the whole screen is added and the expanders
		// are ignored.
		if (item != null) item.addArea(g, l, t, item.right - l + r + 1, item.bottom - t + b + 1);
		else g.addArea (0, 0, screen.getWidth(), screen.getHeight());
	}


	/**
	 * Returns true if associated layer is animated
	 *
	 * @return is animated
	 */
	public boolean isAnimated() { return false; }

	/**
	 *  Paints layer.
	 *
	 * @param x x-coordinade of current layer
	 * @param y y-coordinade of current layer
	 * @param w width
	 * @param h height
	 * @param p graphics context
	 */
	public abstract void paint(int x, int y, int w, int h, Graphics p);


	/**
	 * Empty hooks that subclasses override as needed.
	 */
	public void onReset() {}

	public void onAttach() { }

	public void onDetach() { }
}
