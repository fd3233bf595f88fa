package generated.java.basic;

import generated.Content;

// Written inline as an anonymous class body: no package, imports or constructors.
public class VolatileClass extends Class {

	/**
	 * Calls only the superclass constructor, so a null package works because package output is
	 * suppressed.
	 */
	public VolatileClass(String className, Package _package) {
		super(className, _package);
	}
	
	public VolatileClass(String className) {
		this(className, null);
	}

	@Override
	protected void writeClassDefinition(Content content) {
		// Produces "new Name ( ) { ... }" and relies on the caller to add the trailing semicolon.
		content.add("new " + name + " ( ) ");
	}
	
	@Override
	protected void writeConstructors(Content content) {
	}
	
	@Override
	public void writeImports(Content content) {
	}
	
	@Override
	public void writePackageDefinition(Content content) {
	}
}
