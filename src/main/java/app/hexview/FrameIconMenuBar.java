package app.hexview;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

/**
 * Special MenuBar Component for Internal-Frames.<br>
 * <br>
 * This is nothing else than a MenuBar that shows the currently linked Frames Icon.
 * 
 */
final class FrameIconMenuBar extends JMenuBar {

	private MainFrame host;

	/**
	 * Create new FrameIconMenuBar with an initially linked MainFrame and its Icon.<br>
	 * <br>
	 * 
	 * @param main
	 *            MainFrame containing an Icon image for this MenuBar
	 */
	FrameIconMenuBar(MainFrame main) {
		host = main;
	}

	/**
	 * Component paint method.<br>
	 * <br>
	 * 
	 * @param g
	 *            Graphics object, i.e. this component's graphics used as painting surface.
	 */
	public final void paint(Graphics g) {
		// getFrame may return null; in that case the look-and-feel's InternalFrame.icon is painted
		// instead of a frame icon.
		Frame frame = this.host.getFrame();
		// The background is filled only when opaque, so a transparent bar lets its parent show
		// through.
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		Image image = null;
		if (frame != null) {
			image = frame.getIconImage();
		}
		if (image != null) {
			// The frame icon is scaled to iconWidth x iconHeight at the top-left, the same minimum
			// that getPreferredSize reserves.
			g.drawImage(image, 0, 0, MainFrame.iconWidth, MainFrame.iconHeight, null);

		} else {
			Icon icon = UIManager.getIcon("InternalFrame.icon");

			if (icon != null) {
				icon.paintIcon(this, g, 0, 0);
			}
		}
	}

	/**
	 * Overwritten size requesting method for maintaining correct size of this component.<br>
	 * <br>
	 * 
	 * @return new minimum size of this component
	 */
	public final Dimension getMinimumSize() {
		// Minimum equals preferred, so layouts never shrink the bar below the icon size.
		return getPreferredSize();
	}

	/**
	 * Overwritten size requesting method for maintaining correct size of this component.<br>
	 * <br>
	 * Makes the preferred size at least as large as the frame icon.
	 * 
	 * @return new preferred size of this component
	 */
	public final Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();

		return new Dimension(Math.max(MainFrame.iconWidth, size.width), Math.max(size.height, MainFrame.iconHeight));
	}
}
