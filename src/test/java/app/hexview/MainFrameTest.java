/*
 * Tests the main window and its look and feel: text fields get a BlinkCaret, the window menu's
 * item iconifies the frame, the content pane is tiled from a CheckerboardImage, and ThemeDrawing's
 * shadow rectangle stays within the size it is given.
 */
package app.hexview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.dsh.plaf.rp6loader.RP6LookAndFeel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainFrameTest {

	/**
	 * Installed once for all tests, so every JTextField built afterwards gets RP6TextFieldUI and,
	 * through it, a BlinkCaret.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new RP6LookAndFeel());
	}

	@Test
	public void textFieldsGetBlinkCaret() {
		JTextField field = new JTextField();
		assertTrue(field.getCaret() instanceof BlinkCaret);
		// The caret blinks every 400 ms.
		assertEquals(400, field.getCaret().getBlinkRate());
	}

	@Test
	public void windowMenuItemIconifiesFrame() throws Exception {
		MainFrame frame = new MainFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.setVisible(true);
			// Menu 0 is the window menu, and its first item is the iconify action; doClick runs
			// that action on the Swing thread.
			frame.getJMenuBar().getMenu(0).getItem(0).doClick();
		});
		// Only the ICONIFIED bit is checked, since other state bits may also be set.
		assertEquals(Frame.ICONIFIED, frame.getExtendedState() & Frame.ICONIFIED);
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void backgroundIsTiledFromCheckerboard() throws Exception {
		MainFrame frame = new MainFrame();
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			// The content pane has no size until it is laid out, so it is sized by hand to match
			// the image before painting.
			frame.getContentPane().setSize(200, 200);
			frame.getContentPane().paint(image.getGraphics());
			frame.dispose();
		});
		// colour A at (0,0) and (2,2) of each 4x4 cell, colour B at (1,1) and (3,3), background between
		int colorA = image.getRGB(0, 0);
		assertEquals(colorA, image.getRGB(2, 2));
		// 64 is a multiple of 4, so a tile that starts away from the origin shows the same
		// pattern.
		assertEquals(colorA, image.getRGB(64, 64));
		assertEquals(image.getRGB(1, 1), image.getRGB(3, 3));
		assertNotEquals(colorA, image.getRGB(1, 1));
		assertNotEquals(colorA, image.getRGB(1, 0));
		assertNotEquals(image.getRGB(1, 1), image.getRGB(1, 0));

		// With a null GraphicsConfiguration the tile is still a BufferedImage, so its pixels can
		// be read directly.
		CheckerboardImage tile = new CheckerboardImage(null, Color.RED, Color.GREEN, Color.BLUE);
		BufferedImage tileImage = (BufferedImage) tile.getImage();
		assertEquals(Color.RED.getRGB(), tileImage.getRGB(2, 2));
		assertEquals(Color.GREEN.getRGB(), tileImage.getRGB(3, 3));
		assertEquals(Color.BLUE.getRGB(), tileImage.getRGB(2, 3));
		assertTrue(tile.matches(null, Color.RED, Color.GREEN, Color.BLUE));
		// Changing any one colour is enough to make matches return false.
		assertFalse(tile.matches(null, Color.RED, Color.GREEN, Color.BLACK));
	}

	@Test
	public void controlShadowRectIsDrawnInsideItsSize() {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		ThemeDrawing.drawControlShadowRect(g, 2, 3, 10, 5);
		int shadow = RP6LookAndFeel.getControlShadow().getRGB();
		// For x=2, y=3, width 10, height 5, the outline covers (2,3) through (2+10-1, 3+5-1) =
		// (11,7); (12,8) lies outside it and keeps the image's initial black, and (5,5) is inside
		// the outline and stays black too.
		assertEquals(shadow, image.getRGB(2, 3));
		assertEquals(shadow, image.getRGB(11, 7));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(12, 8));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 5));
	}
}
