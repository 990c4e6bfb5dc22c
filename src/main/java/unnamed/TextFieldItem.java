package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextBox;

/**
 * A text field: shows its label and text; FIRE edits the text in the phone's own TextBox.
 */
public class TextFieldItem extends LabelItem implements CommandListener {
	private final int maxSize;
	private final int constraints;
	private String inputMode;

	public TextFieldItem(String label, String text, int maxSize, int constraints, Style style) {
		super(label, text == null ? "" : text, 3, style);
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	protected String getTypeName() {
		return "textfield";
	}

	/** The field spans its row. */
	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		super.layout(firstLineWidth, availWidth, availHeight);
		contentWidth = availWidth;
	}

	public void setInitialInputMode(String mode) {
		this.inputMode = mode;
	}

	public String getString() {
		return text;
	}

	public String getLabel() {
		return label;
	}

	boolean handleKey(int action) {
		if (action != Canvas.FIRE) return false;
		TextBox box = new TextBox(label, text, maxSize, constraints);
		box.setInitialInputMode(inputMode);
		box.addCommand(Styles.okCommand);
		box.addCommand(Styles.cancelCommand);
		box.setCommandListener(this);
		Styles.display.setCurrent(box);
		return true;
	}

	/** OK keeps the typed text; OK and Cancel both return to the form. */
	public void commandAction(Command c, Displayable d) {
		if (c == Styles.okCommand) {
			text = ((TextBox) d).getString();
			layoutValid = false;
		}
		Styles.display.setCurrent(getScreen());
	}
}
