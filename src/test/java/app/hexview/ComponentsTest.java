/*
 * Checks two components: a TextFileFilter set on a JFileChooser accepts directories and names
 * ending in ".txt" in any letter case while rejecting all others, and a GraphPanel sizes itself
 * from its scaled points and paints a path from its left edge.
 */
package app.hexview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;

import org.junit.Test;

public class ComponentsTest {

	@Test
	public void textFileFilterAcceptsDirectoriesAndTextFilesOnly() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new TextFileFilter(new AppSettings()));
		// The temporary directory exists, so this exercises the directory case rather than the
		// extension check.
		assertTrue(chooser.accept(new File(System.getProperty("java.io.tmpdir"))));
		for (String name : new String[] { "notes.txt", "NOTES.TXT", "Notes.TxT", "a.b.txt" }) {
			assertTrue(name, chooser.accept(new File(name)));
		}
		// A bare ".txt" with nothing before the dot is rejected, as are names with no extension,
		// an empty one, or another one after ".txt".
		for (String name : new String[] { "notes", ".txt", "notes.", "prog.hex", "notes.txt.hex" }) {
			assertFalse(name, chooser.accept(new File(name)));
		}
		// The filter's description is read from the shared resource bundle, not hard coded.
		assertEquals(AppContext.resources.getString("filetype.txt"), chooser.getFileFilter().getDescription());
	}

	@Test
	public void graphPanelDrawsScaledPathFromLeftEdge() {
		GraphPanel panel = new GraphPanel();
		panel.setXScale(2);
		panel.setPoints(new Vector(Arrays.asList(new PlotPoint(5, 10), new PlotPoint(5, 10), new PlotPoint(0, 10), new PlotPoint(0, 10))));
		// x at 0, 20, 40 and 60; values 5 lie 10 pixels above the baseline of values 0
		assertEquals(new Dimension(60, 10), panel.getPreferredSize());

		// The y scale is doubled only after the size check, so the painted levels lie twice as far
		// apart as the preferred size says.
		panel.setYScale(2);
		// A new TYPE_INT_ARGB image is fully transparent, so 0 marks pixels the panel left
		// unpainted and white marks pixels of the drawn path.
		BufferedImage image = new BufferedImage(60, 12, BufferedImage.TYPE_INT_ARGB);
		panel.paint(image.createGraphics());
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 0));
		assertEquals(0, image.getRGB(10, 9));
		// Past the drop, the path runs along row 10 and row 0 stays empty.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(55, 10));
		assertEquals(0, image.getRGB(55, 0));
	}
}
