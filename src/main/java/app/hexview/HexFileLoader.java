package app.hexview;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Hexfile loader.<br>
 * <br>
 * Reads an Intel HEX file and hands its lines to the parser, whose result the Hexview tab shows.
 * 
 */
public final class HexFileLoader {
	public HexFileParser parser = new HexFileParser();

	/**
	 * Load and parse a hexfile.<br>
	 * <br>
	 * A file that can't be read or parsed is logged and reported as a wrong hex format.
	 * 
	 * @param file
	 *            hexfile to load
	 */
	public final void load(File file) {
		try {
			Vector lines = new Vector(Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1));
			this.parser.fileName = file.getPath();
			this.parser.parse(lines);
			this.parser.hexFile.file = file;
		} catch (Exception e) {
			AppContext.log.error(e, "Can't load hexfile " + file);
			AppContext.showMessage(AppContext.resources.getString("mod.loader.dialog.errWrongHexFormat") + file.getName() + ")",
					AppContext.resources.getString("error.msgTitle"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
