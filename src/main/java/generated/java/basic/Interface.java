/*
 * Writes an interface with the same layout as Class, except that the header says interface and the
 * methods become body-less signatures ending in a semicolon.
 */
package generated.java.basic;

import generated.Content;

public class Interface extends Class {

	public Interface(String className, Package _package) {
		super(className, _package);
	}

	@Override
	protected void writeClassDefinition(Content content) {
		content.add("public interface " + name + " ");
	}

	@Override
	protected void writeMethods(Content content) {
		for(Method method : methods) {
			method.writeSignature(content);
			method.writeParameters(content);
			content.addLine(";");
		}
	}
}
