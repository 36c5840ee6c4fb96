package app.hexview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import javax.swing.SwingUtilities;

/**
 * Reader of the device's messages.<br>
 * <br>
 * Reads one message a line and acts on it on the Swing thread: "id;title;left;right;range" opens a bargraph view, "id;value" sets the value of
 * the view registered under id.
 * 
 */
final class DeviceReader implements Runnable {

	private BufferedReader input;

	/**
	 * Create a new DeviceReader.<br>
	 * <br>
	 * 
	 * @param input
	 *            the device's text, standard input in the program
	 */
	DeviceReader(Reader input) {
		this.input = new BufferedReader(input);
	}

	public final void run() {
		try {
			String line;
			while ((line = this.input.readLine()) != null) {
				String message = line.trim();
				SwingUtilities.invokeLater(() -> handle(message));
			}
		} catch (IOException e) {
			AppContext.log.error(e, "DeviceReader->run");
		}
	}

	private void handle(String message) {
		String[] fields = message.split(";");
		try {
			if (fields.length == 5) {
				int id = Integer.parseInt(fields[0]);
				BargraphWindow window = new BargraphWindow(id, fields[1], fields[2], fields[3], fields[4]);
				AppContext.views.addView(id, window);
				window.setVisible(true);
				return;
			}
			BaseFrame view = (fields.length == 2) ? AppContext.views.getViewByName(fields[0]) : null;
			if (view != null) {
				view.currentValue = fields[1];
				view.refresh();
				return;
			}
		} catch (NumberFormatException e) {
		}
		AppContext.log.error("Device message not understood: " + message);
	}
}
