package de.dsh.plaf.rp6loader;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * RP6 Look &amp; Feel.<br>
 * <br>
 * A Metal Look &amp; Feel whose text fields use RP6TextFieldUI.
 * 
 */
public class RP6LookAndFeel extends MetalLookAndFeel {

	public String getName() {
		return "RP6";
	}

	public String getID() {
		return "RP6";
	}

	public String getDescription() {
		return "RP6 Look and Feel, based on Metal";
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		table.put("TextFieldUI", RP6TextFieldUI.class.getName());
	}
}
