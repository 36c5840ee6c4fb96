/*
 * Tests device messages fed through DeviceReader into bargraph views, the Views tab that lists
 * them, and Bargraph painting. Each test gets a new MainFrame, whose ViewsPanel registers as a
 * listener of the shared AppContext.views. Afterwards every view and the frame are disposed and
 * the registry cleared, so no test sees another test's windows.
 */
package app.hexview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dsh.plaf.rp6loader.RP6LookAndFeel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.StringReader;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ViewsTest {
	/**
	 * The colour the bargraph view is expected to paint its lower bar with.
	 */
	private static final int BAR = new Color(100, 150, 200).getRGB();

	private MainFrame frame;

	@BeforeClass
	public static void installLookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new RP6LookAndFeel());
	}

	@Before
	public void openMainFrame() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame = new MainFrame());
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Object view : AppContext.views.entries.values()) {
				((BaseFrame) view).dispose();
			}
			// The registry is cleared only after its entries have been iterated and disposed.
			AppContext.views.clear();
			frame.dispose();
		});
	}

	/**
	 * run reads every line on the calling thread and queues each handle call; the empty
	 * invokeAndWait returns only after the queued calls have run, because the Swing queue runs
	 * tasks in order.
	 */
	private static void feed(String lines) throws Exception {
		new DeviceReader(new StringReader(lines)).run();
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * The image may be wider than the bar; unpainted ARGB pixels read as 0.
	 */
	private static BufferedImage paint(Bargraph bar, int width) {
		BufferedImage image = new BufferedImage(width, 40, BufferedImage.TYPE_INT_ARGB);
		bar.paint(image.createGraphics());
		return image;
	}

	private JTable viewsTable() {
		return HexViewTest.find(HexViewTest.find(frame, ViewsPanel.class), JTable.class);
	}

	@Test
	public void linesOpenListedBargraphAndSetItsValue() throws Exception {
		// The second line sets view 1 to 512 of 1023; over 190 pixels that is (int)(190f * 512 /
		// 1023) = 95, so pixel 90 lies in the bar and pixel 100 past it.
		feed("1;Light;0;1023;1023\n1;512\n");
		BaseFrame view = AppContext.views.getViewByName("1");
		assertTrue((view instanceof BargraphWindow) && view.isVisible());

		// a 190 pixel bar, half full
		BufferedImage image = paint(HexViewTest.find(view, Bargraph.class), 190);
		assertEquals(BAR, image.getRGB(90, 20));
		assertEquals(new Color(10, 20, 70).getRGB(), image.getRGB(100, 20));

		JTable table = viewsTable();
		assertEquals(1, table.getRowCount());
		assertEquals("1", table.getValueAt(0, 0));
		assertEquals("Bargraph Display", table.getValueAt(0, 1));
		assertEquals("Light", table.getValueAt(0, 2));
	}

	@Test
	public void secondWindowUnderSameIdReplacesFirst() throws Exception {
		// A second open message with the same id replaces the first registry entry, so one row
		// remains and it shows the newer title.
		feed("3;First;0;10;10\n3;Second;0;10;10\n");
		JTable table = viewsTable();
		assertEquals(1, table.getRowCount());
		assertEquals("Second", table.getValueAt(0, 2));
	}

	@Test
	public void messagesNotUnderstoodAreLoggedAndBarKept() throws Throwable {
		// "9;5" names no registered view, "x" is not a number for parseInt, and "nonsense" has a
		// single field; "4;abc" is rejected while the bar keeps its value of 50.
		String log = HexViewTest.standardErrorOf(() -> feed("4;Temp;0;100;100\n4;50\n4;abc\n9;5\nx;Bad;0;1;1\nnonsense\n"));
		for (String message : new String[] { "4;abc", "9;5", "x;Bad;0;1;1", "nonsense" }) {
			// The newline is included, so a message can't match as the start of a longer one.
			assertTrue(message, log.contains("Device message not understood: " + message + "\n"));
		}
		// 50 of 100 over 190 pixels gives 95 pixels, the same bar as in the first test.
		BufferedImage image = paint(HexViewTest.find(AppContext.views.getView(4), Bargraph.class), 190);
		assertEquals(BAR, image.getRGB(90, 20));
		assertEquals(new Color(10, 20, 70).getRGB(), image.getRGB(100, 20));
	}

	@Test
	public void bargraphHoldsBarAtMaxUnlessPassMax() {
		for (boolean passMax : new boolean[] { false, true }) {
			// Width 100, max 50, value 80: without passMax the value is held at 50, giving a 100
			// pixel bar; with passMax it gives 100 * 80 / 50 = 160 pixels, which reaches past the
			// painted background into the empty part of the 200 pixel image.
			Bargraph bar = new Bargraph(100, 40, 50, false, false, "", "", Color.BLACK, Color.WHITE, Color.BLUE, Color.CYAN, Color.WHITE, passMax);
			bar.setValue(80);
			BufferedImage image = paint(bar, 200);
			// Row 30 lies below the lighter top third (40 / 3 = 13 rows), and scale lines are off.
			assertEquals(Color.BLUE.getRGB(), image.getRGB(98, 30));
			assertEquals(passMax ? Color.BLUE.getRGB() : 0, image.getRGB(150, 30));
			assertEquals(0, image.getRGB(170, 30));
		}
	}
}
