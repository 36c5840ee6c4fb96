package app.hexview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the hexfile view.<br>
 * <br>
 * Address cells marked with "\S:" (first row) or "\E:" (row holding the end address) are shown without the marker in a colour of their own.
 * 
 */
final class HexCellRenderer extends DefaultTableCellRenderer {
	private static final String START_MARK = "\\S:";
	private static final String END_MARK = "\\E:";
	private static final Color START_COLOR = new Color(120, 230, 120);
	private static final Color END_COLOR = new Color(250, 190, 90);

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		String text = (value == null) ? "" : value.toString();
		Color color = table.getForeground();
		if (text.startsWith(START_MARK)) {
			text = text.substring(START_MARK.length());
			color = START_COLOR;
		} else if (text.startsWith(END_MARK)) {
			text = text.substring(END_MARK.length());
			color = END_COLOR;
		}
		super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		setForeground(color);
		return this;
	}
}
