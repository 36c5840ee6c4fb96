package app.hexview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Window that shows a bargraph representation of a received value.<br>
 * <br>
 * 
 */
public final class BargraphWindow extends BaseFrame {

	/**
	 * Create a new BargraphWindow.<br>
	 * <br>
	 * 
	 * @param id
	 *            view ID
	 * @param title
	 *            view name
	 * @param leftValue
	 *            first value passed to the base frame
	 * @param rightValue
	 *            second value passed to the base frame
	 * @param rangeValue
	 *            third value passed to the base frame
	 */
	public BargraphWindow(int id, String title, Object leftValue, Object rightValue, Object rangeValue) {
		super(id, title, leftValue, rightValue, rangeValue);

		displayTitle = "Bargraph Display";

		// Start GUI code:
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

		setSize(300, 80);
		setLocation(size.width / 2 - this.getWidth() / 2, size.height / 2 - this.getHeight() / 2);

		// Integer.parseInt throws NumberFormatException if maxValue's text is not a decimal
		// integer, which aborts construction.
		if ((maxValue != null) && (maxLabel != null)) {
			barPanel.max = Integer.parseInt(maxValue.toString());
		}
		this.getContentPane().setLayout(new BorderLayout());
		getContentPane().add(barPanel, BorderLayout.CENTER);
	}

	/**
	 * Field initializers run after super(...) returns and before the rest of the constructor body,
	 * so barPanel already exists when the body uses it.
	 */
	private Bargraph barPanel = new BargraphPanel(this, 190, 40, 255, true, true, "", "", new Color(10, 20, 70), Color.BLACK, //$NON-NLS-1$ //$NON-NLS-2$
			new Color(100, 150, 200), new Color(160, 200, 230), new Color(255, 255, 255), false);

	@Override
	public final void refresh() {
		// currentValue must hold decimal integer text; otherwise parseInt throws and the bar keeps
		// its old value.
		int value = Integer.parseInt(currentValue.toString());
		barPanel.setValue(value);
	}
}
