/*
 * Writes a local variable initialised with an anonymous class, such as Foo x = new Foo ( ) { ...
 * };. The class body comes from the VolatileClass built here with no package.
 */
package generated.java.basic;

import generated.Content;

public class VolatileObject extends Element {
	String className;
	String variableName;
	VolatileClass volatileClass;

	public VolatileObject(String className, String variableName) {
		super();
		this.className = className;
		this.variableName = variableName;
		this.volatileClass = new VolatileClass(className);
	}
	
	public VolatileClass getVolatileClass() {
		return volatileClass;
	}
	
	@Override
	public void write(Content content) {
		content.add(className + " " + variableName + " = ");
		volatileClass.write(content);
		content.addLine(";");
	}
}
