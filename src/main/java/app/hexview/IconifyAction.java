package app.hexview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Action class for the Iconifying button in the MainFrame Window Pane.<br>
 * <br>
 * This Action causes the MainWindow to minimize itself upon invocation.
 * 
 */
final class IconifyAction extends AbstractAction {

	private MainFrame host;

	/**
	 * Create an new Action for iconifying the specified MainFrame.
	 * 
	 * @param mainFrame
	 *            MainFrame to minimize on action invocation
	 */
	public IconifyAction(MainFrame mainFrame) {
		// The action name comes from the Metal title-pane resources in the frame's locale, so it
		// follows that localization.
		super(UIManager.getString("MetalTitlePane.iconifyTitle", mainFrame.getLocale()));

		host = mainFrame;
	}

	/**
	 * Standard Action invocation method. <br>
	 * <br>
	 * 
	 * @param evt
	 *            ActionEvent describing the action invocation performed.
	 */
	public final void actionPerformed(ActionEvent evt) {
		this.host.iconify();
	}
}
