package app.hexview;

import javax.swing.JPanel;

/**
 * Base class of the panels shown in the main window's tabs.<br>
 * <br>
 * 
 */
public abstract class BasePanel extends JPanel {
}
