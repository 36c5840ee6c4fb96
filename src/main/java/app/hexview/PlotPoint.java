package app.hexview;

/**
 * Simple class that specifies one point of a GraphPanel.<br>
 * <br>
 * 
 */
public final class PlotPoint {

	/**
	 * Point data. <br>
	 * <br>
	 */
	public float value = 0.0F;

	/**
	 * Point spacing. <br>
	 * <br>
	 */
	public float spacing = 0.0F;

	/**
	 * Create a new Point with the given data.<br>
	 * <br>
	 * 
	 * @param v
	 *            data-value to store in this point at drawing time
	 * @param space
	 *            data-spacing to use in this point at drawing time
	 */
	public PlotPoint(float v, float space) {
		// value is scaled by the panel's yScale; spacing, scaled by xScale, is the horizontal gap
		// to the next point.
		this.value = v;
		this.spacing = space;
	}
}
