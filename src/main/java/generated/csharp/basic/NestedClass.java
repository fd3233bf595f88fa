package generated.csharp.basic;

import generated.Content;

public class NestedClass extends Class {
	protected Class containerClass;
	
	public NestedClass(String nestedClassName, generated.java.basic.Package _package) {
		super(nestedClassName, _package);
	}

	/**
	 * A null package makes the outer class supply the namespace and using directives.
	 */
	public NestedClass(String nestedClassName, Class containerClass) {
		super(nestedClassName, null);
		this.containerClass = containerClass;
	}

	/** Imports are in main class */
	@Override
	public void writeImports(Content content) {
		// Do nothing
	}

	/** Namespace is in main class */
	@Override
	public void writeStartPackage(Content content){
		// Do nothing
	}

	@Override
	public void writeEndPackage(Content content){
		// Do nothing
	}
}
