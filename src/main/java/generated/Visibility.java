/*
 * Int codes for member visibility given to the class-model builders.
 */
package generated;

public class Visibility {

	public static final int PROTECTED = 0;

	public static final int PUBLIC = 1;
	
	public static final int NONE = 2;
}
