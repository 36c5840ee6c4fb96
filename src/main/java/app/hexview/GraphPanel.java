package app.hexview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel that displays a PlotPoint list as a vector graphics line.<br>
 * <br>
 * The drawn path starts at the left edge of the component; each point is placed after the previous one according to its spacing.
 * 
 */
public final class GraphPanel extends JPanel {

	private float xScale = 1.0F;

	private float yScale = 2.0F;

	private float baseline = 0.0F;

	float offset = 0.0F;

	private Vector points = new Vector();

	private Path2D.Float path = new Path2D.Float();

	/**
	 * Create a new GraphPanel
	 */
	public GraphPanel() {

		setOpaque(false);
		baseline = 200;
		setDoubleBuffered(true);

		setBackground(Color.BLACK);
	}

	/**
	 * Append one PlotPoint to the internal point array and update the widget drawing path accordingly.<br>
	 * <br>
	 * 
	 * @param plotPoint
	 *            data point to append to the internal Point array.
	 */
	public final synchronized void addPoint(PlotPoint plotPoint) {
		this.points.add(plotPoint);
		updatePath();
	}

	/**
	 * Set the point-data to display in this GraphPanel. Any previously shown data will be lost.<br>
	 * <br>
	 * 
	 * @param data
	 *            data to show in this component
	 */
	public final synchronized void setPoints(Vector data) {
		// The clone is shallow: the caller can add or remove elements without affecting the plot,
		// but the PlotPoint objects are shared.
		this.points = ((Vector) data.clone());
		updatePath();
	}

	/**
	 * Update the internal drawing path according to the current point-data.
	 */
	public final synchronized void updatePath() {
		// With no points, the previous path and size are kept unchanged.
		if (this.points.size() > 0) {
			// Uses the height of the previous path, before reset, to center it; offset moves the
			// graph up. E.g. height 300, old path 100 high, offset 0: 150 + 50 = 200.
			this.baseline = getHeight() / 2 + this.path.getBounds().getSize().height / 2 - this.offset;

			float xPos = 0.0F;

			this.path.reset();
			// The first lineTo repeats this start point. Each point's spacing times xScale sets
			// the gap to the next point.
			this.path.moveTo(xPos, this.baseline - ((PlotPoint) this.points.firstElement()).value * this.yScale);

			Iterator it = this.points.iterator();
			while (it.hasNext()) {
				PlotPoint cur = (PlotPoint) it.next();

				// Screen y grows downward, so larger values are drawn higher: value 10 with yScale
				// 2 lands 20 pixels above the baseline.
				this.path.lineTo(xPos, this.baseline - cur.value * this.yScale);
				xPos += cur.spacing * this.xScale;
			}

			// Sizing to the path bounds lets layouts and scrolling containers see the full width
			// of the graph.
			setMinimumSize(this.path.getBounds().getSize());
			setSize(this.path.getBounds().getSize());
			setPreferredSize(this.path.getBounds().getSize());
		}
	}

	/**
	 * Only the path is drawn, and super.paint is not called, so no background is filled.
	 */
	public final void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2d.setColor(Color.WHITE);
		g2d.setStroke(new BasicStroke(2.0F));
		g2d.draw(this.path);
	}

	/**
	 * Set the horizontal scale factor for this component.<br>
	 * <br>
	 * 
	 * @param scaleFactor
	 *            new scale factor to use for horizontal pixel size of this component
	 */
	public final synchronized void setXScale(float scaleFactor) {
		this.xScale = scaleFactor;
		updatePath();
	}

	/**
	 * Set the vertical scale factor for this component.<br>
	 * <br>
	 * 
	 * @param scaleFactor
	 *            new scale factor to use for vertical pixel size of this component
	 */
	public final synchronized void setYScale(float scaleFactor) {
		this.yScale = scaleFactor;
		updatePath();
	}
}
