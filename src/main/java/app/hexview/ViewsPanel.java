package app.hexview;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Views tab.<br>
 * <br>
 * Lists the view windows of a ViewRegistry with their key, display title and window title.
 * 
 */
final class ViewsPanel extends BasePanel implements TabListener {

	private DefaultTableModel model = new DefaultTableModel(new Object[] { "Key", "Display", "Title" }, 0);

	/**
	 * Create a new, empty views tab.<br>
	 * <br>
	 */
	ViewsPanel() {
		JTable table = new JTable(this.model);
		table.setDefaultEditor(Object.class, null);
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public final void registryChanged(ViewRegistry registry) {
		this.model.setRowCount(0);
		Iterator it = registry.entries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			BaseFrame view = (BaseFrame) entry.getValue();
			this.model.addRow(new Object[] { entry.getKey(), view.displayTitle, view.getTitle() });
		}
	}
}
