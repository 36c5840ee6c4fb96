/*
 * Bargraph whose constructor passes fixed values for the size (190 by 40), the maximum (255) and
 * the three flags to the superclass. Only the unit and max strings and the five colors come from
 * its arguments. Painting turns on anti-aliasing, then draws through the superclass.
 */
package app.hexview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

final class BargraphPanel extends Bargraph {

	BargraphPanel(BargraphWindow bargraphWindow, int w, int h, int inputMax, boolean drawLines, boolean showLegend, String unitStr, String maxStr,
			Color backgroundColor, Color lineColor, Color barColor, Color barColorLight, Color fontColor, boolean passMax) {
		super(190, 40, 255, true, true, unitStr, maxStr, backgroundColor, lineColor, barColor, barColorLight, fontColor, false);
	}

	/**
	 * Painting method with anti-aliasing on. <br>
	 * <br>
	 * 
	 * @param g
	 *            graphics object to paint onto
	 */
	public final void paint(Graphics g) {
		// Swing hands paint a Graphics2D in practice, so the cast is what exposes rendering hints.
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The hint is set before delegating so every bar and line the superclass draws is
		// smoothed.
		super.paint(g2d);
	}
}
