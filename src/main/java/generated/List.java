/*
 * Returns empty text when element equals the vector's first element, otherwise the given text.
 */
package generated;

import java.util.Vector;

public class List {

	public static String textWhenFirst(Object element, Vector list, String text) {
		if(element.equals(list.firstElement())){
			return "";
		}
		return text;
	}
}
