package app.hexview;

import javax.swing.JFrame;

/**
 * Base class of the view windows that show values received from the device.<br>
 * <br>
 * 
 */
public abstract class BaseFrame extends JFrame {
	/**
	 * Kind of display, listed in the Views tab.
	 */
	public String displayTitle;
	/**
	 * Label of the maximum (the right value).
	 */
	public Object maxLabel;
	/**
	 * Maximum value (the range value).
	 */
	public Object maxValue;
	/**
	 * Last value received for this view.
	 */
	public Object currentValue;

	/**
	 * Create a new view window.<br>
	 * <br>
	 * 
	 * @param id
	 *            view ID
	 * @param title
	 *            view name, used as window title
	 * @param leftValue
	 *            left value
	 * @param rightValue
	 *            right value, stored as maxLabel
	 * @param rangeValue
	 *            range value, stored as maxValue
	 */
	public BaseFrame(int id, String title, Object leftValue, Object rightValue, Object rangeValue) {
		super(title);
		this.maxLabel = rightValue;
		this.maxValue = rangeValue;
	}

	/**
	 * Show currentValue in this view.
	 */
	public abstract void refresh();
}
