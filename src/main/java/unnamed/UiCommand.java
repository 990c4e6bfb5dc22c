package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A command of the toolkit's screens. It keeps MIDP's command types, so that a native screen
 * (TextBox) takes it as well.
 */
public class UiCommand extends Command {
	public UiCommand(String label, int commandType, int priority) {
		super(label, commandType, priority);
	}
}
