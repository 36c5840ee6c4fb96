package app.hexview;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Application context.<br>
 * <br>
 * Holds the program's shared services: its log, its hexfile loader, its text resources and its view registry.
 * 
 */
public final class AppContext {
	public static AppLog log = new AppLog();
	public static HexFileLoader loader = new HexFileLoader();
	public static ResourceBundle resources = ResourceBundle.getBundle("app.hexview.messages");
	public static ViewRegistry views = new ViewRegistry();

	/**
	 * Show a modal message dialog.<br>
	 * <br>
	 * 
	 * @param message
	 *            message text
	 * @param title
	 *            dialog title
	 * @param type
	 *            JOptionPane message type; any other value shows as an error message
	 */
	public static void showMessage(String message, String title, int type) {
		if ((type < JOptionPane.PLAIN_MESSAGE) || (type > JOptionPane.QUESTION_MESSAGE)) {
			type = JOptionPane.ERROR_MESSAGE;
		}
		JOptionPane.showMessageDialog(null, message, title, type);
	}
}
