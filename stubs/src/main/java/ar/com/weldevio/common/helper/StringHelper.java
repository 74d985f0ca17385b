/* Stand-in for the maker's ar.com.weldevio.common library (not served by any registry). */
package ar.com.weldevio.common.helper;

public class StringHelper {

	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}
}
