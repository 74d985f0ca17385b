/*
 * Holds EntityView, an empty marker interface nested in an otherwise empty class.
 */
package ar.com.weldevio.core.util;

public class CoreViews {

	static public interface EntityView {
	}
}
