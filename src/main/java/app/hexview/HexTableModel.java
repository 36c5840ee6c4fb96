package app.hexview;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of the hexfile view.<br>
 * <br>
 * Columns are the row address, eight 16-bit words and the ASCII text of the row; cells are read only.
 * 
 */
final class HexTableModel extends DefaultTableModel {
	private static final String[] COLUMN_NAMES = { "Address", "+0", "+2", "+4", "+6", "+8", "+A", "+C", "+E", "ASCII" };

	/**
	 * Create a new HexTableModel.<br>
	 * <br>
	 * 
	 * @param columns
	 *            number of columns
	 * @param rows
	 *            number of rows; a negative number throws IllegalArgumentException
	 */
	HexTableModel(int columns, int rows) {
		super(rows, columns);
	}

	public final String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
