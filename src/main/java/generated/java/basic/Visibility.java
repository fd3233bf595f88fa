/*
 * Maps indexes 0, 1 and 2 to visibility text; any other index throws.
 */
package generated.java.basic;

public class Visibility {
	static String[] visibilities = { "protected", "public", "" };

	public static String toString(int visibility) {
		return visibilities[visibility];
	}
}
