/*
 * Shows a HexFile as a read-only JTable in a scroll pane, with a status line underneath. Each row
 * covers 16 bytes: column 0 holds the address, columns 1 to 8 hold two-byte hex words and column 9
 * holds an ASCII rendering. The constructor fills the table once through populateTable and then
 * installs an empty model, so no rows show until a file is displayed. stateChanged, called by a
 * JTabbedPane, rebuilds the table and status text when this panel becomes the selected tab and the
 * loader's parsed file differs from the one shown.
 */
package app.hexview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hexfile view-widget panel.<br>
 * <br>
 * This Panel displays the currently loaded hexfile as a table with an address column, eight columns of 16-bit hex words and an ASCII column.
 * 
 */
public final class HexViewPanel extends BasePanel implements ChangeListener {
	private JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

	private HexCellRenderer renderer = new HexCellRenderer();
	/**
	 * Only in use until the constructor's first populateTable call, which replaces it.
	 */
	private HexTableModel model = new HexTableModel(9, 0);

	/**
	 * Compared with equals in stateChanged to avoid rebuilding the table for the same file.
	 */
	private HexFile loadedFile;

	private JTextField statusField = new JTextField(" Hexfile: none");

	private JTable table;

	/**
	 * Create a new hexfile view panel.<br>
	 * <br>
	 */
	public HexViewPanel() {

		this.table = new JTable(this.model);

		this.table.setEnabled(true);
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		this.table.setBackground(new Color(25, 50, 100));
		this.table.setForeground(Color.white);

		this.table.setFont(new Font("Courier", Font.PLAIN, 12)); //$NON-NLS-1$
		this.table.setDefaultRenderer(Object.class, this.renderer);
		// Focus and selection are switched off so the table acts purely as a display.
		this.table.setFocusable(false);
		this.table.setColumnSelectionAllowed(false);
		this.table.setRowSelectionAllowed(false);
		this.table.setCellSelectionEnabled(false);
		this.table.setRequestFocusEnabled(false);
		this.table.getTableHeader().setReorderingAllowed(false);
		this.table.getTableHeader().setResizingAllowed(false);

		this.table.setRowHeight(20);
		this.table.clearSelection();
		this.scrollPane.setPreferredSize(new Dimension(270, 350));
		this.scrollPane.setViewportView(this.table);

		setLayout(new BorderLayout());
		add(this.scrollPane, BorderLayout.CENTER);
		this.statusField.setBorder(BorderFactory.createLoweredBevelBorder());
		add(this.statusField, BorderLayout.SOUTH);
		this.statusField.setBackground(Color.black);
		this.statusField.setForeground(Color.WHITE);
		this.statusField.setEditable(false);
		this.statusField.setFont(new Font("Courier", Font.PLAIN, 12));

		// The initial fill runs populateTable on a new HexFile whose range comes from initRange(0,
		// 8).
		HexFile loadedHexFile = new HexFile();
		loadedHexFile.initRange(0, 8);
		populateTable(loadedHexFile);
		this.model = new HexTableModel(10, 1);
		this.table.setModel(this.model);
		this.table.changeSelection(this.table.getColumnCount(), this.table.getRowCount(), false, false);
		this.table.updateUI();
		// The final 0 by 0 model leaves the table with no rows and no columns.
		this.model = new HexTableModel(0, 0);
		this.table.setModel(this.model);
		this.table.updateUI();
	}

	// Erzeugt neue TabellenDimension, BELEGT daten in der Tabelle neu!
	private void populateTable(HexFile hexFile) {
		int i = 0;
		StringBuffer toInsert = null;
		StringBuffer ascii = null;
		// The row count is (end + 16 - start) / 16. Start 0 and end 256 give 17 rows; end 250
		// gives 16 rows.
		this.model = new HexTableModel(10, (hexFile.endAddress + 16 - hexFile.startAddress) / 16);

		this.table.setModel(this.model);
		this.loadedFile = hexFile;

		for (int h = 0; h < this.table.getRowCount(); h++) {
			// The address is padded to at least four hex digits: 0x120 gives "0120".
			toInsert = new StringBuffer(Integer.toHexString(h * 16 + hexFile.startAddress).toUpperCase());
			while (toInsert.length() < 4) {
				toInsert.insert(0, 0);
			}
			this.table.setValueAt(toInsert, h, 0);

			i = 0;
			ascii = new StringBuffer();
			// Row 0 always passes the first test, so the first row's address gets the "\S:"
			// prefix.
			if ((hexFile.startAddress == h * 16 + hexFile.startAddress) || (hexFile.startAddress == 1 + h * 16 + hexFile.startAddress)) {
				toInsert.insert(0, "\\S:");
				this.table.setValueAt(toInsert, h, 0);
			} else {
				// A row gets the "\E:" prefix when endAddress falls in (rowStart, rowStart + 16]
				// or when its start address is above 30719.
				if (((hexFile.endAddress > h * 16 + hexFile.startAddress) && (hexFile.endAddress <= (h + 1) * 16 + hexFile.startAddress))
						|| (h * 16 + hexFile.startAddress > 30719)) {
					toInsert.insert(0, "\\E:");
					this.table.setValueAt(toInsert, h, 0);
				}
			}
			while (i < 8) {
				try {
					// Word i takes the bytes at offsets 2i and 2i+1. The lower-address byte is
					// written first, and the byte after it is padded to two digits. Bytes 0x05 and
					// 0x41 give "541", then "0541".
					int loval = hexFile.getByte((i << 1) + h * 16 + hexFile.startAddress);
					int hival = hexFile.getByte((1 + (i << 1)) + h * 16 + hexFile.startAddress);

					toInsert = new StringBuffer(Integer.toHexString(hival).toUpperCase());
					if (toInsert.length() < 2) {
						toInsert.insert(0, 0);
					}
					toInsert.insert(0, Integer.toHexString(loval).toUpperCase());
					if (toInsert.length() < 4) {
						toInsert.insert(0, 0);
					}

					this.table.setValueAt(toInsert, h, i + 1);
					// Only codes 33 to 126 are shown as characters; space and every other value
					// become '.' (46).
					ascii.append((char) (((loval <= 126) && (loval >= 33)) ? loval : 46));
					ascii.append((char) (((hival <= 126) && (hival >= 33)) ? hival : 46));
				} catch (Exception ex) {
					this.table.setValueAt("FFFF", h, i + 1); //$NON-NLS-1$
					ascii.append('.');
					ascii.append('.');
				}
				i++;
			}
			this.table.setValueAt(ascii, h, 9);
		}
	}

	/**
	 * Specified method of the Interface implemented. This method is called when the selected tab changes.<br>
	 * <br>
	 * 
	 * @param e
	 *            ChangeEvent describing the current state change.
	 */
	public final void stateChanged(ChangeEvent e) {
		try {
			// A source that is not a JTabbedPane throws here and is handled by the catch.
			JTabbedPane eventSource = (JTabbedPane) e.getSource();
			Component selectedComponent = eventSource.getSelectedComponent();

			if (!selectedComponent.equals(this)) {
				return;
			}

			if ((AppContext.loader.parser != null) && (AppContext.loader.parser.hexFile != null) && (AppContext.loader.parser.hexFile.file != null)) {
				if (!AppContext.loader.parser.hexFile.equals(this.loadedFile)) {
					populateTable(AppContext.loader.parser.hexFile);
					// The CRC is padded to four hex digits: 0x3F becomes "003F".
					String crc = Integer.toHexString(this.loadedFile.crc).toUpperCase();
					while (crc.length() < 4) {
						crc = "0" + crc;
					}
					// The size is endAddress minus startAddress, which may cover gap bytes the
					// parser filled in.
					this.statusField.setText("Size: " + (this.loadedFile.endAddress - this.loadedFile.startAddress) + " bytes, CRC16: 0x" + crc + ", Hexfile: "
							+ AppContext.loader.parser.hexFile.file.getName());
				}
			}
		} catch (Exception localException) {
			// When a file is loaded, any failure is reported to the user as a wrong hex format
			// naming the file; otherwise it is only logged.
			if ((AppContext.loader.parser.hexFile != null) && (AppContext.loader.parser.hexFile.file != null)) {
				AppContext.showMessage(AppContext.resources.getString("mod.loader.dialog.errWrongHexFormat") + AppContext.loader.parser.hexFile.file.getName() + ")",
						AppContext.resources.getString("error.msgTitle"), 14);
			} else {
				AppContext.log.error(localException, "RP6HexView->StateChanged");
			}
		}
	}
}
