package app.hexview;

/**
 * Listener for changes of a ViewRegistry.<br>
 * <br>
 * 
 */
public interface TabListener {

	/**
	 * Called whenever the content of a ViewRegistry changes.<br>
	 * <br>
	 * 
	 * @param registry
	 *            the changed ViewRegistry
	 */
	void registryChanged(ViewRegistry registry);
}
