package app.hexview;

import de.dsh.plaf.rp6loader.RP6LookAndFeel;

import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * Helper functions for theme-aware custom drawing in the RP6 Look &amp; Feel.
 * <p>
 * The functions in this class simplify the implementation of custom widget-painting while allowing to easily access the theme properties needed for correctly drawing certain widget-parts.
 *
 */
public final class ThemeDrawing {

	/**
	 * Draw a rectangle outline in the theme's control shadow color.<br>
	 * <br>
	 * 
	 * @param g
	 *            graphics context to draw on
	 * @param posX
	 *            top-left X position of the rectangle to be drawn
	 * @param posY
	 *            top-left Y position of the rectangle to be drawn
	 * @param w
	 *            width of the rectangle to be drawn
	 * @param h
	 *            height of the rectangle to be drawn
	 */
	public static void drawControlShadowRect(Graphics g, int posX, int posY, int w, int h) {
		// Translating lets the outline be drawn at the origin; the inverse translate afterwards
		// restores the caller's coordinate system for later drawing on g.
		g.translate(posX, posY);
		g.setColor(RP6LookAndFeel.getControlShadow());
		// drawRect covers width + 1 by height + 1 pixels, so w - 1 and h - 1 keep the outline
		// inside w by h, e.g. 10x10 spans pixels 0 to 9.
		g.drawRect(0, 0, w - 1, h - 1);
		g.translate(-posX, -posY);
	}

	/**
	 * Reads a UIManager entry stored either as an Integer or as decimal String text.
	 */
	static int getUIInteger(Object key, int defaultValue) {
		Object value = UIManager.get(key);
		if (value instanceof Integer) {
			return ((Integer) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.parseInt((String) value);
			} catch (NumberFormatException nfe) {
			}
		}
		return defaultValue;
	}


}
