package de.dsh.plaf.rp6loader;

import app.hexview.BlinkCaret;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Caret;

/**
 * Text field UI of the RP6 Look &amp; Feel.<br>
 * <br>
 * Text fields get a BlinkCaret.
 * 
 */
public class RP6TextFieldUI extends MetalTextFieldUI {

	public static ComponentUI createUI(JComponent c) {
		return new RP6TextFieldUI();
	}

	protected Caret createCaret() {
		return new BlinkCaret(this);
	}
}
