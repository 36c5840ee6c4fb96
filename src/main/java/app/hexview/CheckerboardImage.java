package app.hexview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;

/**
 * Image containing a checkerboard tile for desktop backgrounds.<br>
 * <br>
 * This class internally allocates a tile image filled with a two-colored dot pattern on a background color.
 * 
 */
final class CheckerboardImage {
	/**
	 * Static and shared by all instances; getTileSize returns this same object, so callers must
	 * not modify it.
	 */
	private static Dimension TILE_SIZE = new Dimension(64, 64);
	private transient Image tileImage;
	private Color colorA;
	private Color colorB;
	private Color background;
	private GraphicsConfiguration config;

	/**
	 * Create a new CheckerboardImage.<br>
	 * <br>
	 * 
	 * @param config
	 *            graphicsconfiguration used
	 * @param colorA
	 *            first color
	 * @param colorB
	 *            second color
	 * @param bgColor
	 *            background color
	 */
	public CheckerboardImage(GraphicsConfiguration config, Color colorA, Color colorB, Color bgColor) {
		this.config = config;
		this.colorA = colorA;
		this.colorB = colorB;
		this.background = bgColor;
		// With a configuration, the tile uses a screen-compatible format; without one, an indexed
		// image holding only the three colors is used.
		if (this.config != null) {
			this.tileImage = this.config.createCompatibleImage(TILE_SIZE.width, TILE_SIZE.height);
		} else {
			// Index 0 is the background, 1 is colorA and 2 is colorB.
			int[] cmap = { this.background.getRGB(), this.colorA.getRGB(), this.colorB.getRGB() };
			IndexColorModel icm = new IndexColorModel(8, 3, cmap, 0, false, -1, DataBuffer.TYPE_BYTE);

			this.tileImage = new BufferedImage(TILE_SIZE.width, TILE_SIZE.height, BufferedImage.TYPE_BYTE_INDEXED, icm);
		}
		paintTiles();
	}

	/**
	 * Check whether the colors and graphics-configuration of this CheckerboardImage match a set of new values. <br>
	 * <br>
	 * 
	 * @param config
	 *            graphics configuration to compare
	 * @param colorA
	 *            colorA to compare
	 * @param colorB
	 *            colorB to compare
	 * @param background
	 *            background to compare
	 */
	public final boolean matches(GraphicsConfiguration config, Color colorA, Color colorB, Color background) {

		// Two null configurations match; a null and a non-null one never do.
		if (this.config != null) {
			if (!this.config.equals(config)) {
				return false;
			}
		} else if (config != null) {
			return false;
		}

		if ((this.colorA.equals(colorA)) && (this.colorB.equals(colorB)) && (this.background.equals(background))) {
			return true;
		}

		return false;
	}

	/**
	 * Retrieve the current checkerboard-image contained in this CheckerboardImage object.<br>
	 * <br>
	 * 
	 * @return the appropriate bitmap for the chosen image.
	 */
	public final Image getImage() {
		return this.tileImage;
	}

	/**
	 * Fetch the size of the checker-tile in this Image.<br>
	 * <br>
	 * 
	 * @return tile size as a Dimension
	 */
	public final Dimension getTileSize() {
		return TILE_SIZE;
	}

	private void paintTiles() {
		int x = 0;
		int y = 0;

		Graphics g = this.tileImage.getGraphics();
		g.setColor(this.background);
		g.fillRect(0, 0, TILE_SIZE.width, TILE_SIZE.height);

		g.setColor(this.colorA);
		// In each 4x4 cell, colorA dots sit at (0,0) and (2,2) and colorB dots at (1,1) and (3,3).
		// Since 64 is a multiple of 4, the tile repeats seamlessly.
		for (x = 0; x < TILE_SIZE.width; x += 4) {
			for (y = 0; y < TILE_SIZE.height; y += 4) {
				g.drawLine(x, y, x, y);
				g.drawLine(x + 2, y + 2, x + 2, y + 2);
			}
		}
		g.setColor(this.colorB);
		for (x = 0; x < TILE_SIZE.width; x += 4) {
			for (y = 0; y < TILE_SIZE.height; y += 4) {
				g.drawLine(x + 1, y + 1, x + 1, y + 1);
				g.drawLine(x + 3, y + 3, x + 3, y + 3);
			}
		}

		// Releases the graphics context obtained from the image.
		g.dispose();
	}
}
