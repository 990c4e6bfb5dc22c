/*
 * Forwards each UI command event to its form screen's handleCommand and ignores the displayable
 * argument.
 */
package unnamed;

class CommandForwarder implements UiCommandListener {

	private final FormScreen screen;

	CommandForwarder (FormScreen screen) {
		this.screen = screen;
	}

	public void commandAction (UiCommand c, UiDisplayable d) {
		this.screen.handleCommand (c);
	}

}
