/*
 * Writes a call as one line: the object.method text, then the parameters separated by commas.
 * Parameters a and b on obj.m give obj.m ( a , b );.
 */
package generated.java.basic;

import generated.Content;

import java.util.Vector;

public class Invocation extends Element {
	Vector<String> parameters;

	public Invocation(String object, String method) {
		parameters = new Vector<String>();
		text = object + "." + method;
	}

	public void addParameter(String parameter) {
		parameters.add(parameter);
	}

	public void addQuotedParameter(String parameter) {
		parameters.add(Content.surroundWithQuote(parameter));
	}

	@Override
	public void write(Content content) {
		content.add(text + " ( ");
		// The flag puts the separator only between parameters, never before the first one.
		boolean first = true;
		for (String parameter : parameters) {
			if (first) {
				first = false;
			} else {
				content.add(" , ");
			}
			content.add(parameter);
		}
		content.addLine(" );");
	}
}
