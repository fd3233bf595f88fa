/*
 * Holds one name and value pair in two public, mutable fields.
 */
package generated;

public class Property  {

	public String name;
	public String value;

	public Property(String name, String value) {
		this.name=name;
		this.value=value;
	}
}
