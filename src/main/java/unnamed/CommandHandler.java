package unnamed;

/**
 *
 * General interface defining command handlers that are attached to form
 * item objects.
 *
 */
public interface CommandHandler
{

	/**
	 * Called when a command is invoked.
	 *
	 * @param command command being invoked
	 * @param item item which owns command
	 */
	void onCommand(UiCommand command, FormItem item);

}
