/*
 * Lays out and paints a label item with an optional image to the left of, right of, above or below
 * its text. layout measures the image and adjusts the space given to the inherited label layout.
 * It records the image offset in iconX and iconY and a text offset in verticalShift. paint draws
 * the image at that offset and then moves the text origin or borders to match.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

public class IconItem extends LabelItem
{

	protected Image icon;
	// icon position: 4 left, 8 right, 16 above, 32 below the text
	protected int alignment = 4;
	protected int iconHeight;
	protected int iconWidth;
	/**
	 * Extra y offset for the text when a left or right icon is taller than it; layout sets it and
	 * paint adds it.
	 */
	protected int verticalShift;
	/**
	 * When false, no text is laid out or painted, so only the icon gives the item its size.
	 */
	protected boolean layoutEnabled = true;
	protected int iconX;
	protected int iconY;

	/**
	 *
	 * Creates IconItem that has specified icon.
	 */
	public IconItem(String label, Image img, Style style)
	{
		this(null, label, img, style);
	}

	public IconItem(String name, String label, Image img, Style style)
	{
		super(name, label, 3, style);
		if (img != null)
		{
			this.setIcon(img);
		}
	}

	protected String getTypeName()
	{
		return "icon";
	}

	protected void layout(int firstLineWidth, int availWidth, int availHeight)
	{
		if (this.icon == null)
		{
			if (this.layoutEnabled)
			{
				super.layout(firstLineWidth, availWidth, availHeight);
				this.verticalShift = 0;
			} else
			{
				this.contentWidth = this.contentHeight = 0;
			}
			return;
		}
		int iw = this.icon.getWidth();
		int ih = this.icon.getHeight();
		this.iconWidth = iw;
		this.iconHeight = ih;
		int iconLeft = 0;
		int addY = 0;
		// Placements 16, 32 and 3 stack the icon and the text. The icon height gains the vertical
		// gap and is added to the text height, and the width is the larger of the two.
		if (this.alignment != 4 && this.alignment != 8)
		{
			ih = this.iconHeight += verticalGap;
			if (this.layoutEnabled)
			{
				super.layout(firstLineWidth, availWidth, availHeight);
			} else
			{
				this.contentWidth = this.contentHeight = 0;
			}
			this.contentHeight += ih;
			if (iw > this.contentWidth)
			{
				this.contentWidth = iw;
			}
		} else
		{
			// Side placement takes the icon plus the horizontal gap out of both widths given to
			// the text. If that leaves no width, the text gets the full width back.
			iw = this.iconWidth += horizontalGap;
			firstLineWidth -= iw;
			availWidth -= iw;
			if (this.layoutEnabled)
			{
				if (availWidth <= 0)
				{
					availWidth += iw;
				}
				super.layout(firstLineWidth, availWidth, availHeight);
			} else
			{
				this.contentWidth = 0;
				this.contentHeight = ih;
			}
			if (ih > this.contentHeight)
			{
				// The vertical layout bits choose placement: none or LAYOUT_VCENTER centres,
				// LAYOUT_BOTTOM aligns to the bottom, and anything else aligns to the top. A centred
				// icon 20 tall beside text 12 tall gives verticalShift 4.
				int verticalLayout = this.layoutFlags & Item.LAYOUT_VCENTER;
				if (verticalLayout == Item.LAYOUT_VCENTER || verticalLayout == 0)
				{
					this.verticalShift = (ih - this.contentHeight) / 2;
				} else
				{
					if (verticalLayout == Item.LAYOUT_BOTTOM)
					{
						this.verticalShift = ih - this.contentHeight;
					} else
					{
						this.verticalShift = 0;
					}
				}
				this.contentHeight = ih;
			} else
			{
				// When the text is taller, the text stays at the top and the icon moves down
				// instead: text 30 tall and a centred icon 20 tall give addY 5.
				if (this.contentHeight > ih)
				{
					this.verticalShift = 0;
					int verticalLayout = this.layoutFlags & Item.LAYOUT_VCENTER;
					if (verticalLayout == Item.LAYOUT_VCENTER || verticalLayout == 0)
					{
						addY = (this.contentHeight - ih) / 2;
					} else
					{
						if (verticalLayout == Item.LAYOUT_BOTTOM)
						{
							addY = this.contentHeight - ih;
						}
					}
				} else
				{
					this.verticalShift = 0;
				}
			}
			// A full-width item with a right icon widens the text area to the whole reduced line,
			// so the icon lands at the right edge.
			if (this.fullWidth && this.alignment == 8)
			{
				this.contentWidth = firstLineWidth;
			}
			this.contentWidth += iw;
		}
		int iconTop = addY;
		if (this.alignment != 4)
		{
			if (this.alignment == 8)
			{
				iconLeft = firstLineWidth;
			} else
			{
				if (this.fullWidth)
				{
					// Stacked icons are centred horizontally, across the available width for
					// full-width items and across the content width otherwise.
					iconLeft = (availWidth - iw) >> 1;
				} else
				{
					iconLeft = (this.contentWidth - iw) >> 1;
				}
				if (this.alignment == 32)
				{
					// For below placement the icon goes to the bottom of the combined height, and
					// the text, painted from the top, sits above it.
					iconTop += this.contentHeight - ih;
				}
			}
		}
		this.iconX = iconLeft;
		this.iconY = iconTop;
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.icon != null)
		{
			g.drawImage(this.icon, x + this.iconX, y + this.iconY, Graphics.TOP | Graphics.LEFT);
			// iconWidth and iconHeight include the gap added during layout, so shifting by them
			// keeps the text clear of both the icon and the gap.
			if (this.alignment == 4)
			{
				x += this.iconWidth;
				leftBorder += this.iconWidth;
				y += this.verticalShift;
			} else
			{
				if (this.alignment == 8)
				{
					rightBorder -= this.iconWidth;
					y += this.verticalShift;
				} else
				{
					if (this.alignment == 16)
					{
						y += this.iconHeight;
					}
				}
			}
		}
		if (this.layoutEnabled)
		{
			super.paint(x, y, leftBorder, rightBorder, g);
		}
	}

	public void applyStyle(Style style)
	{
		Integer value = style.getInteger(7);
		if (value != null)
		{
			// Style values 0 to 4 map to placement codes 4, 8, 16, 32 and 3; any other value keeps
			// the current placement.
			switch (value.intValue())
			{

				case 0:
					this.alignment = 4;
					break;

				case 1:
					this.alignment = 8;
					break;

				case 2:
					this.alignment = 16;
					break;

				case 3:
					this.alignment = 32;
					break;

				case 4:
					this.alignment = 3;
					break;

				default:
					break;

			}
		}
		super.applyStyle(style);
	}

	public void setStyle(Style style, boolean clear)
	{
		super.setStyle(style, clear);
	}

	/**
	 *
	 * Sets the icon image of this item. <code>null</code> removes the icon.
	 *
	 * @param img image to show
	 */
	public void setIcon(Image img)
	{
		this.setIconWithStyle(img, null);
	}

	public void setIconWithStyle(Image img, Style style)
	{
		// Does nothing when the image is unchanged and no different style is supplied.
		if (img == this.icon && (style == null || style == this.style))
		{
			return;
		}
		if (style != null)
		{
			this.applyStyle(style);
		}
		this.icon = img;
		// A full relayout happens only when layout is valid, an image is set, and either a style
		// was applied or the image size differs from the size recorded at the last layout.
		// Otherwise a visible item is only repainted.
		if ((this.layoutValid && img != null) && ((style != null) || (this.iconWidth != img.getWidth()) || (this.iconHeight != img.getHeight())))
		{
			this.relayout();
		} else
		{
			if (this.shown)
			{
				this.repaint();
			}
		}
	}

	public void setAlignment(int _alignment)
	{
		this.alignment = _alignment;
		// This only marks the layout invalid, so the new placement takes effect at the next layout
		// pass.
		this.layoutValid = false;
	}

}
