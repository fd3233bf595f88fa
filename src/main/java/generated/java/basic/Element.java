/*
 * One line of generated text; subclasses set text themselves and override write.
 */
package generated.java.basic;

import generated.Content;

public class Element {
	String text;

	public Element(String text) {
		this();
		this.text = text;
	}

	public Element() { }

	public void write(Content content) {
		content.addLine(text);
	}
}
