package app.hexview;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File Filter used in JFileChoosers to filter for Text files<br>
 * <br>
 */
public final class TextFileFilter extends FileFilter {

	/**
	 * Create a new File Filter.<br>
	 * <br>
	 * 
	 * @param settings
	 *            application settings (not used by this filter)
	 */
	public TextFileFilter(AppSettings settings) {
		
	}
	
	/**
	 * Inherited acceptance-method of this filter.<br>
	 * <br>
	 * 
	 * @param file
	 *            File to examine, is filtered/ accepted if it is a directory or a text file
	 * @return true if the file is either a directory or a text file
	 */
	public final boolean accept(File file) {
		// Directories are always accepted so the chooser can still navigate into them.
		if (file.isDirectory()) {
			return true;
		}
		String filename = file.getName();
		String extension = null;
		int index = filename.lastIndexOf('.');
		// index > 0 rejects names that start with the only dot, e.g. ".txt"; index < length - 1
		// rejects a trailing dot.
		if ((index > 0) && (index < filename.length() - 1)) {
			extension = filename.substring(index + 1).toLowerCase();
		}
		// The extension was lowercased above, so any casing matches, e.g. "NOTES.TxT".
		if ((extension != null) && ((extension.equals("txt")) || (extension.equals("TXT")) || (extension.equals("Txt")))) {
			return true;
		}
		return false;
	}

	/**
	 * Inherited Description method. <br>
	 * <br>
	 * 
	 * @return description String of this filter
	 */
	public final String getDescription() {
		return AppContext.resources.getString("filetype.txt");
	}
}
