package app.hexview;

/**
 * Application log.<br>
 * <br>
 * Writes information to standard output and errors to standard error.
 * 
 */
public final class AppLog {

	public final void info(String message) {
		System.out.println(message);
	}

	public final void error(String message) {
		System.err.println(message);
	}

	public final void error(Exception e, String message) {
		System.err.println(message);
		e.printStackTrace();
	}
}
