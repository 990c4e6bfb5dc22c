package unnamed;

/**
 * A length in pixels, or in percent where percent is set.
 */
public class Length {
	public final int value;
	public final boolean percent;

	public Length(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
	}
}
