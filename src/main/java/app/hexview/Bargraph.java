package app.hexview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Bargraph widget.<br>
 * <br>
 * Shows a value as a horizontal bar from the left, with optional scale lines and legend.
 * 
 */
public class Bargraph extends JPanel {
	/**
	 * Value shown by a full bar.
	 */
	public int max;
	private int value;
	private int w;
	private int h;
	private boolean drawLines;
	private boolean showLegend;
	private boolean passMax;
	private String unitStr;
	private String maxStr;
	private Color backgroundColor;
	private Color lineColor;
	private Color barColor;
	private Color barColorLight;
	private Color fontColor;

	/**
	 * Create a new Bargraph.<br>
	 * <br>
	 * 
	 * @param w
	 *            width in pixels
	 * @param h
	 *            height in pixels
	 * @param max
	 *            value shown by a full bar
	 * @param drawLines
	 *            draw scale lines
	 * @param showLegend
	 *            draw the value with its unit and the maximum text
	 * @param unitStr
	 *            unit appended to the value
	 * @param maxStr
	 *            text shown at the right
	 * @param backgroundColor
	 *            background color
	 * @param lineColor
	 *            scale line color
	 * @param barColor
	 *            bar color
	 * @param barColorLight
	 *            color of the bar's upper part
	 * @param fontColor
	 *            legend color
	 * @param passMax
	 *            let the bar grow past max
	 */
	public Bargraph(int w, int h, int max, boolean drawLines, boolean showLegend, String unitStr, String maxStr, Color backgroundColor, Color lineColor, Color barColor,
			Color barColorLight, Color fontColor, boolean passMax) {
		this.w = w;
		this.h = h;
		this.max = max;
		this.drawLines = drawLines;
		this.showLegend = showLegend;
		this.unitStr = unitStr;
		this.maxStr = maxStr;
		this.backgroundColor = backgroundColor;
		this.lineColor = lineColor;
		this.barColor = barColor;
		this.barColorLight = barColorLight;
		this.fontColor = fontColor;
		this.passMax = passMax;
		setPreferredSize(new Dimension(w, h));
	}

	/**
	 * Set the value to show and repaint.<br>
	 * <br>
	 * 
	 * @param value
	 *            new value
	 */
	public final void setValue(int value) {
		this.value = value;
		repaint();
	}

	public void paint(Graphics g) {
		g.setColor(this.backgroundColor);
		g.fillRect(0, 0, this.w, this.h);

		int shown = this.passMax ? this.value : Math.min(this.value, this.max);
		int barWidth = (int) ((float) this.w * shown / this.max);
		g.setColor(this.barColor);
		g.fillRect(0, 0, barWidth, this.h);
		g.setColor(this.barColorLight);
		g.fillRect(0, 0, barWidth, this.h / 3);

		if (this.drawLines) {
			g.setColor(this.lineColor);
			for (int i = 1; i < 10; i++) {
				g.drawLine(i * this.w / 10, this.h * 3 / 4, i * this.w / 10, this.h - 1);
			}
		}
		if (this.showLegend) {
			int baseline = this.h / 2 + g.getFontMetrics().getAscent() / 2;
			g.setColor(this.fontColor);
			g.drawString(this.value + this.unitStr, 4, baseline);
			g.drawString(this.maxStr, this.w - 4 - g.getFontMetrics().stringWidth(this.maxStr), baseline);
		}
		ThemeDrawing.drawControlShadowRect(g, 0, 0, this.w, this.h);
	}
}
