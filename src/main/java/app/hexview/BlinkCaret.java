/*
 * Caret for text components that blinks every 400 ms and draws itself as a one-pixel white line at
 * the dot position. damage stores a one-pixel-wide column as the caret's own bounds, and
 * DefaultCaret's repaint uses those bounds. paint checks whether those stored bounds still cover
 * the dot's current view rectangle and, if not, asks for a repaint of the stored area. For
 * documents with more than one bidi element it adds a tiny direction flag at the top of the line.
 */
package app.hexview;

import de.dsh.plaf.rp6loader.RP6TextFieldUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.TextUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

/**
 * Blinking-cursor implementation for RP6 text components.<br>
 * <br>
 * Draws a thin white cursor and, for bidirectional text, a small direction marker.
 * 
 */
public final class BlinkCaret extends DefaultCaret {

	/**
	 * Create a blinking-cursor Caret for a RP6TextField-UI.<br>
	 * <br>
	 * 
	 * @param ui
	 *            Reference to TextfieldUI that uses this caret
	 */
	public BlinkCaret(RP6TextFieldUI ui) {
		// Set the default Caret-blinking-rate (in ms):
		setBlinkRate(400);
	}

	/**
	 * The caret is itself a Rectangle; width 1 matches the single-pixel line paint draws, so
	 * repaint() clears no more than needed. A null rectangle leaves the bounds unchanged.
	 */
	protected final synchronized void damage(Rectangle r) {
		if (r != null) {
			this.x = r.x;
			this.y = r.y;
			this.width = 1;
			this.height = r.height;
			repaint();
		}
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			try {
				TextUI mapper = getComponent().getUI();
				Rectangle r = mapper.modelToView(getComponent(), getDot(), Position.Bias.Forward);

				// A null or zero-size rectangle means the dot has no laid-out position, so nothing
				// is drawn.
				if ((r == null) || ((r.width == 0) && (r.height == 0))) {

					return;
				}

				// The containment check only runs once damage has given the caret positive bounds.
				if ((width > 0) && (height > 0)) {
					int x2 = r.x;
					int y2 = r.y;
					int w2 = r.width;
					int h2 = r.height;

					// Check whether the caret bounds contain the current view rectangle.
					boolean inside = true;

					// OR-ing the four values gives a negative result exactly when at least one of
					// them is negative.
					if ((width | height | w2 | h2) < 0) {
						inside = false;
					} else {
						int x1 = x;
						int y1 = y;

						if ((x2 < x1) || (y2 < y1)) {
							inside = false;
						} else {

							if (w2 > 0) {
								int x1Plusw1 = x + width;
								int x2Plusw2 = x2 + w2;

								// With w2 positive, the sum can only be at most x2 through int
								// overflow.
								if (x2Plusw2 <= x2) {
									if ((x1Plusw1 >= x1) || (x2Plusw2 > x1Plusw1)) {
										inside = false;
									}
								} else if ((x1Plusw1 >= x1) && (x2Plusw2 > x1Plusw1)) {
									inside = false;
								}
							} else if (x1 + width < x2) {
								inside = false;
							}
							if (h2 > 0) {
								int y1Plush1 = y + height;
								int y2Plush2 = y2 + h2;

								if (y2Plush2 <= y2) {
									if ((y1Plush1 >= y1) || (y2Plush2 > y1Plush1)) {
										inside = false;
									}
								} else if ((y1Plush1 >= y1) && (y2Plush2 > y1Plush1)) {
									inside = false;
								}
							} else if (y1 + height < y2) {
								inside = false;
							}
						}
					}

					if (!inside) {
						Rectangle clip = g.getClipBounds();
						// The repaint is requested only when the current clip does not already
						// cover the caret bounds, so the stale area gets redrawn.
						if ((clip != null) && (!clip.contains(this))) {
							repaint();
						}
					}
				}

				g.setColor(Color.white);
				// The height is cut by one, so the line stops a pixel above the bottom of the view
				// rectangle.
				g.fillRect(r.x, r.y, 1, r.height - 1);

				Document doc = getComponent().getDocument();
				// Bidi structure is read through AbstractDocument, so other documents get only the
				// plain line.
				if (!(doc instanceof AbstractDocument)) {
					return;
				}
				AbstractDocument adoc = (AbstractDocument) doc;
				Element bidi = adoc.getBidiRootElement();

				// With one bidi element or none, the text runs in a single direction and needs no
				// marker.
				if ((bidi == null) || (bidi.getElementCount() <= 1)) {
					return;
				}

				// The three points form a one-pixel flag pointing left from the caret top. For a
				// view rectangle at (20,5) they are (20,5), (20,6) and (19,5).
				int[] xArray = new int[3];
				int[] yArray = new int[3];
				xArray[0] = r.x;
				yArray[0] = r.y;
				xArray[1] = r.x;
				yArray[1] = (r.y + 1);
				yArray[2] = r.y;
				xArray[2] = (r.x - 1);
				g.fillPolygon(xArray, yArray, 3);
			} catch (BadLocationException e) {
				// modelToView throws when the dot has no valid location; the caret is skipped for
				// this paint and the trace is printed.
				System.err.println("Can't render cursor");
				e.printStackTrace();
			}
		}
	}
}
