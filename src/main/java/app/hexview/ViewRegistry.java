package app.hexview;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Registry for active data-view windows in the application.<br>
 * <br>
 * This registry stores view windows (BaseFrame objects) by key and notifies its TabListeners whenever its content changes.
 * 
 */
public final class ViewRegistry {
	public LinkedHashMap entries = new LinkedHashMap();
	public Vector listeners = new Vector();

	/**
	 * Add a view to this ViewRegistry under the number specified and notify all listeners.<br>
	 * <br>
	 * 
	 * @param index
	 *            index number for the view
	 * @param obj
	 *            view object to associate with the supplied index.
	 */
	public final void addView(int index, BaseFrame obj) {
		// Keys are the decimal text of the index, so getView(5) and getViewByName("5") return the
		// same entry. Reusing an index replaces the view but keeps its original insertion order.
		this.entries.put(String.valueOf(index), obj);

		// Listeners are notified synchronously; changing the listeners Vector during notification
		// makes the iterator throw ConcurrentModificationException.
		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.registryChanged(this);
		}
	}

	/**
	 * Retrieve one BaseFrame object from the ViewRegistry object, specified by it's index number.<br>
	 * <br>
	 * 
	 * @param index
	 *            index of the BaseFrame object to retrieve.
	 * @return BaseFrame object specified by index or null if no such linked BaseFrame object exists.
	 */
	public final BaseFrame getView(int index) {
		return (BaseFrame) this.entries.get(String.valueOf(index));
	}

	/**
	 * Retrieve one BaseFrame object from the ViewRegistry object, specified by it's key string.<br>
	 * <br>
	 * 
	 * @param viewTitle
	 *            key string of the BaseFrame object to retrieve.
	 * @return BaseFrame object specified by viewTitle or null if no such linked BaseFrame object exists.
	 */
	public final BaseFrame getViewByName(String viewTitle) {
		return (BaseFrame) this.entries.get(viewTitle);
	}

	/**
	 * Remove all entries from this ViewRegistry and notify all listeners.<br>
	 * <br>
	 */
	public final void clear() {
		// Listeners are notified even if the registry was already empty.
		this.entries.clear();

		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			TabListener listener = (TabListener) it.next();
			listener.registryChanged(this);
		}
	}
}
