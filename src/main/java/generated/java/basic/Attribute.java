/*
 * Holds one field declaration and writes it as one line: visibility private, type int, name count
 * and value 0 give private int count = 0;.
 */
package generated.java.basic;

import generated.Content;

public class Attribute {
	private String visibility;
	protected String name;
	private String type;
	protected Object value;

	public Attribute() {
		super();
	}

	public Attribute(String visibility, String name, String type, Object value) {
		super();
		this.visibility = visibility;
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public void writeDefinition(Content content) {
		content.addLine(visibility + " " + type + " " + name + " = " + value + ";");
	}
}
