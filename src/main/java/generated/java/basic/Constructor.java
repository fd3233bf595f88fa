/*
 * Builds a constructor from a visibility string, a typed parameter list and a body Block. It is
 * written as the signature, the parenthesised parameters, the body and a blank line. Method reuses
 * this layout by overriding writeSignature.
 */
package generated.java.basic;

import generated.Content;
import generated.List;
import generated.Property;

import java.util.Vector;

public class Constructor {
	public Block block;
	protected String visibility;
	protected Vector<Property> parameters;
	protected Class _class;

	public Constructor(Class _class, int visibility) {
		super();
		this._class = _class;
		this.visibility = Visibility.toString(visibility);
		parameters = new Vector<Property>();
		block = new Block();
	}

	public void addParameter(String name, String type) {
		parameters.add(new Property(name, type));
	}

	public void addParameter(String name, int type) {
		addParameter(name, Types.toString(type));
	}

	public void write(Content content) {
		writeSignature(content);
		writeParameters(content);
		block.write(content);
		content.addLine();
	}

	/**
	 * Each parameter is written as its value followed by its name; the separator comes from
	 * List.textWhenFirst.
	 */
	public void writeParameters(Content content) {
		content.add("(");
		for (Property parameter : parameters) {
			content.add(List.textWhenFirst(parameter, parameters, ","));
			content.add(parameter.value + " " + parameter.name);
		}
		content.add(") ");
	}

	protected void writeSignature(Content content) {
		content.add(visibility + " " + _class.name + " ");
	}
}
