/*
 * Tests loading Intel HEX files through the shared AppContext.loader, the Hexview tab that shows
 * the loaded image, and the error dialog for files that can't be used. The loader and its parser
 * are static and shared, so each test loads its own file before reading parser.hexFile, and a
 * MainFrame built after a load shows that load's result. The helpers search a Swing component
 * tree, capture standard error, and close a modal dialog from a second thread.
 */
package app.hexview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.dsh.plaf.rp6loader.RP6LookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class HexViewTest {
	// "Hello, hexview! " at 0x0000, bytes 0x10..0x1F at 0x0010, a gap, 8 bytes at 0x0040, the end record.
	static final String[] SAMPLE = { ":1000000048656C6C6F2C206865787669657721206F", ":10001000101112131415161718191A1B1C1D1E1F68", ":080040001234414243444546DD", ":00000001FF" };

	/**
	 * Each test gets fresh files that are deleted after it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Installs the look and feel main uses, so components built in these tests get RP6TextFieldUI.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new RP6LookAndFeel());
	}

	/**
	 * Depth-first search that checks the root itself first, returns the first match in that order,
	 * and returns null if nothing matches.
	 */
	static <T> T find(Component root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * System.err is replaced only while the action runs, and restored in finally even if the
	 * action throws, so later tests log normally; autoflush makes each println reach the buffer at
	 * once.
	 */
	static String standardErrorOf(ThrowingRunnable action) throws Throwable {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return log.toString();
	}

	private File write(String... lines) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	@Test
	public void loadParsesRecordsFillsGapAndComputesCrc16Arc() throws Exception {
		File file = write(SAMPLE);
		AppContext.loader.load(file);
		HexFile hex = AppContext.loader.parser.hexFile;

		assertEquals(file, hex.file);
		assertEquals(0x0000, hex.startAddress);
		// endAddress is exclusive: the last record holds 8 bytes from 0x0040, so the end is 0x0040
		// + 8 = 0x0048.
		assertEquals(0x0048, hex.endAddress);
		assertEquals('H', hex.getByte(0x0000));
		assertEquals(0x1F, hex.getByte(0x001F));
		// The gap between the second and third records is filled with 0xFF up to 0x003F.
		assertEquals(0xFF, hex.getByte(0x0020));
		assertEquals(0xFF, hex.getByte(0x003F));
		assertEquals(0x46, hex.getByte(0x0047));
		assertEquals(0x8F84, hex.crc);

		// Extended segment (type 2) and linear (type 4) address records hold no data and set the base of the records after them.
		String bytes10To1F = ":10000000101112131415161718191A1B1C1D1E1F78";
		// The second segment record moves the base by 0x0001 * 16 = 0x10, so the data at offset 0
		// of the next record lands at 0x0010.
		AppContext.loader.load(write(":020000020000FC", SAMPLE[0], ":020000020001FB", bytes10To1F, SAMPLE[3]));
		hex = AppContext.loader.parser.hexFile;
		assertEquals(0x0000, hex.startAddress);
		assertEquals(0x0020, hex.endAddress);
		assertEquals('H', hex.getByte(0x0000));
		assertEquals(0x10, hex.getByte(0x0010));
		// A linear base of 0x0001 is shifted 16 bits, so offset 0x000F lands at 0x1000F.
		AppContext.loader.load(write(":020000040001F9", bytes10To1F, SAMPLE[3]));
		hex = AppContext.loader.parser.hexFile;
		assertEquals(0x10000, hex.startAddress);
		assertEquals(0x1F, hex.getByte(0x1000F));

		// computeCrc reads each address in the range through getByte, so it must come after all
		// the setByte calls and initRange.
		HexFile check = new HexFile();
		byte[] digits = "123456789".getBytes("US-ASCII");
		for (int i = 0; i < digits.length; i++) {
			check.setByte(i, Integer.valueOf(digits[i]));
		}
		check.initRange(0, digits.length);
		check.computeCrc();
		// 0xBB3D is the CRC-16/ARC check value for the ASCII digits "123456789".
		assertEquals(0xBB3D, check.crc);
	}

	@Test
	public void checksumErrorsAndCorruptLinesAreLoggedAndBytesKept() throws Throwable {
		File file = write(":0500000001020304050A", "garbage", ":00000001FF");
		String log = standardErrorOf(() -> AppContext.loader.load(file));
		// Line numbers in the log count from 0, and the message shows the computed checksum before
		// the one stored in the record.
		assertTrue(log.contains("Hexfile checksum error! Line: 0 --> # 0xec != 0x0A"));
		assertTrue(log.contains("Hexfile seems to be corrupt! Line:1"));
		// The bytes of a record whose checksum fails are still stored.
		assertEquals(5, AppContext.loader.parser.hexFile.getByte(4));
	}

	@Test
	public void hexviewTabShowsLoadedFile() throws Exception {
		File file = write(SAMPLE);
		AppContext.loader.load(file);
		// The lambda can't assign a local variable, so the frame built on the Swing thread is
		// passed back through an array element.
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		HexViewPanel panel = find(frame[0], HexViewPanel.class);
		JTable table = find(panel, JTable.class);

		// The image spans 0x0000 to 0x0047, that is 72 bytes; at 16 bytes per row this needs 5
		// rows, and the filled gap rows are included.
		assertEquals(5, table.getRowCount());
		// The model keeps the start marker; only the renderer strips it.
		assertEquals("\\S:0000", table.getValueAt(0, 0).toString());
		assertEquals("\\E:0040", table.getValueAt(4, 0).toString());
		assertEquals("1234", table.getValueAt(4, 1).toString());
		// Row 2 (address 0x0020), column "+4" lies in the filled gap.
		assertEquals("FFFF", table.getValueAt(2, 3).toString());
		// The spaces in the text appear as '.' in the ASCII column.
		assertEquals("Hello,.hexview!.", table.getValueAt(0, 9).toString());
		// prepareRenderer hands back the table's single renderer instance, so this same label is
		// reused for row 4, and its text and colour then change in place.
		JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
		assertEquals("0000", cell.getText());
		Color startColor = cell.getForeground();
		table.prepareRenderer(table.getCellRenderer(4, 0), 4, 0);
		assertEquals("0040", cell.getText());
		assertNotEquals(startColor, cell.getForeground());
		assertNotEquals(table.getForeground(), cell.getForeground());
		assertNotEquals(table.getForeground(), startColor);
		// 72 bytes is 0x48, and the CRC matches the one checked after loading.
		assertEquals("Size: 72 bytes, CRC16: 0x8F84, Hexfile: " + file.getName(), find(panel, JTextField.class).getText());
		SwingUtilities.invokeAndWait(frame[0]::dispose);
	}

	/**
	 * Runs the action on the Swing thread, closes the message dialog it shows and returns its message.
	 */
	private static JOptionPane closeDialogOf(Runnable action) throws Exception {
		// The closer polls up to 200 times at 50 ms, about 10 seconds, for a showing JDialog. A
		// modal dialog blocks inside the Swing task, so invokeAndWait returns only after the
		// closer disposes it; if no dialog appears, the result is null.
		JOptionPane[] shown = new JOptionPane[1];
		Thread closer = new Thread(() -> {
			for (int i = 0; (i < 200) && (shown[0] == null); i++) {
				for (Window window : Window.getWindows()) {
					if ((window instanceof JDialog) && window.isShowing()) {
						shown[0] = find(window, JOptionPane.class);
						// The dialog is disposed through invokeLater because the closer runs off
						// the Swing thread.
						SwingUtilities.invokeLater(window::dispose);
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.start();
		SwingUtilities.invokeAndWait(action);
		// Joining makes the closer's write to shown[0] visible before it is read.
		closer.join();
		return shown[0];
	}

	@Test
	public void unreadableOrRecordlessFileShowsWrongFormatError() throws Exception {
		String wrongFormat = AppContext.resources.getString("mod.loader.dialog.errWrongHexFormat");

		// Reading a missing file throws, and load turns that into the dialog; the message is the
		// resource text plus the file name and ")".
		File missing = new File(folder.getRoot(), "missing.hex");
		JOptionPane message = closeDialogOf(() -> AppContext.loader.load(missing));
		assertEquals(wrongFormat + "missing.hex)", message.getMessage());
		assertEquals(JOptionPane.ERROR_MESSAGE, message.getMessageType());

		File text = write("no records in here");
		// This load runs outside closeDialogOf, so it must not show a dialog itself; the error for
		// a file with no records appears only when a MainFrame is built.
		AppContext.loader.load(text);
		message = closeDialogOf(() -> new MainFrame().dispose());
		assertEquals(wrongFormat + text.getName() + ")", message.getMessage());
		assertEquals(JOptionPane.ERROR_MESSAGE, message.getMessageType());
	}
}
