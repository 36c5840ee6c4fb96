package app.hexview;

import de.dsh.plaf.rp6loader.RP6LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Main window of the program.<br>
 * <br>
 * Holds the Hexview and Views tabs on a tiled background, under a menu bar whose frame icon opens the window menu.
 * 
 */
public final class MainFrame extends JFrame {
	/**
	 * Size of the frame icon in the menu bar.
	 */
	static int iconWidth = 16;
	static int iconHeight = 16;

	private static final Color TILE_COLOR_A = new Color(25, 50, 100);
	private static final Color TILE_COLOR_B = new Color(45, 80, 140);
	private static final Color TILE_BACKGROUND = new Color(10, 20, 55);

	private CheckerboardImage tile;

	/**
	 * Create the main window.<br>
	 * <br>
	 */
	public MainFrame() {
		super("Hexview");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		JMenu windowMenu = new JMenu();
		windowMenu.setPreferredSize(new Dimension(iconWidth, iconHeight));
		windowMenu.add(new IconifyAction(this));
		FrameIconMenuBar menuBar = new FrameIconMenuBar(this);
		menuBar.add(windowMenu);
		setJMenuBar(menuBar);

		JPanel content = new JPanel(new BorderLayout()) {
			protected void paintComponent(Graphics g) {
				paintTiles(this, g);
			}
		};
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setContentPane(content);

		HexViewPanel hexView = new HexViewPanel();
		ViewsPanel viewsPanel = new ViewsPanel();
		AppContext.views.listeners.add(viewsPanel);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addChangeListener(hexView);
		tabs.addTab("Hexview", hexView);
		tabs.addTab("Views", viewsPanel);
		content.add(tabs, BorderLayout.CENTER);

		setSize(760, 560);
		setLocationRelativeTo(null);
	}

	private void paintTiles(JPanel pane, Graphics g) {
		GraphicsConfiguration config = pane.getGraphicsConfiguration();
		if ((this.tile == null) || (!this.tile.matches(config, TILE_COLOR_A, TILE_COLOR_B, TILE_BACKGROUND))) {
			this.tile = new CheckerboardImage(config, TILE_COLOR_A, TILE_COLOR_B, TILE_BACKGROUND);
		}
		Dimension size = this.tile.getTileSize();
		for (int x = 0; x < pane.getWidth(); x += size.width) {
			for (int y = 0; y < pane.getHeight(); y += size.height) {
				g.drawImage(this.tile.getImage(), x, y, null);
			}
		}
	}

	/**
	 * Retrieve the frame whose icon the menu bar shows.<br>
	 * <br>
	 * 
	 * @return this window
	 */
	public final Frame getFrame() {
		return this;
	}

	/**
	 * Minimize this window.
	 */
	public final void iconify() {
		setExtendedState(getExtendedState() | ICONIFIED);
	}

	/**
	 * Start the program: install the look and feel, load the hexfile named by the optional argument, show the main window and read the device's
	 * messages from standard input.<br>
	 * <br>
	 * 
	 * @param args
	 *            optional hexfile name
	 */
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new RP6LookAndFeel());
		if (args.length > 0) {
			AppContext.loader.load(new File(args[0]));
		}
		SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
		new Thread(new DeviceReader(new InputStreamReader(System.in))).start();
	}
}
