package app.hexview;

/**
 * Application settings.<br>
 * <br>
 * Handed to components such as TextFileFilter; it holds no settings they read.
 * 
 */
public final class AppSettings {
}
