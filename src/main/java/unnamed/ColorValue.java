/*
 * A colour stored under a style key; Style.getColor reads color from it.
 */
package unnamed;

public class ColorValue {
	public final int color;
	public final boolean dynamic;

	public ColorValue(int color, boolean dynamic) {
		this.color = color;
		this.dynamic = dynamic;
	}
}
