/*
 * Extends Constructor to reuse its parameter list, body and writing order. It overrides only the
 * signature, printing visibility, return type and method name instead of the class name.
 */
package generated.java.basic;

import generated.Content;

public class Method extends Constructor {
	protected String returnType;
	protected String name;

	public Method(Class _class, int visibility) {
		super(_class, visibility);
	}

	public Method(Class _class, int visibility, int type, String methodName) {
		this(_class, visibility);
		returnType = Types.toString(type);
		name = methodName;
	}

	public Method(Class _class, int visibility, String type, String methodName) {
		this(_class, visibility);
		returnType = type;
		name = methodName;
	}

	@Override
	public void writeSignature(Content content) {
		content.add(visibility + " " + returnType + " " + name + " ");
	}
}
