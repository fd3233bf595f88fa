/*
 * Renders a C# class source file in a fixed order: `using` lines, then a namespace block opened
 * per package level, outermost first. The class header with `: base` follows, then a braced body
 * of attributes, nested classes, constructors and methods, and finally one closing brace per
 * namespace. Methods and constructors it creates are C# variants, so their bodies render C#
 * statements. Nested classes live in their own list and appear only inside the body.
 */
package generated.csharp.basic;

import generated.Content;
import generated.java.basic.Attribute;

import java.io.File;
import java.util.Vector;

public class Class extends generated.java.basic.Class {
	/**
	 * Written between attributes and constructors; these classes are held nowhere else, so they
	 * are never saved as separate files.
	 */
	Vector<NestedClass> nestedClasses = new Vector<NestedClass>();
	
	public Class(String className, generated.java.basic.Package _package) {
		super(className, _package);
	}

	@Override
	public void write(Content content) {
		writeImports(content);
		writeStartPackage(content);	

		writeClassDefinition(content);
		
		content.startBlock();
		writeAttributesDefinition(content);
		content.addLine();
		writeNestedClasses(content);	
		writeConstructors(content);
		writeMethods(content);
		content.endBlock();

		writeEndPackage(content);
	}
	
	private void writeNestedClasses(Content content) {
		for (NestedClass nestedClass : nestedClasses)
			nestedClass.write(content);
	}

	/** Write imports */
	@Override
	public void writeImports(Content content) {
		for (String _import: getImports())
			content.addLine("using "+ _import +";");
	}

	/** write namespace for classe */
	public void writeStartPackage(Content content){
		Vector<generated.java.basic.Package> packages = new Vector<generated.java.basic.Package>();
		generated.java.basic.Package currentPackage = _package;
		// Walks from the class's package up to the root, collecting innermost first. The backwards
		// loop then opens outermost first: for package `b` inside `a` it writes `namespace a {`
		// then `namespace b {`.
		while (currentPackage != null) {
			packages.add(currentPackage);
			currentPackage = currentPackage.getParent();
		}
		for (int i = packages.size()-1; i>-1; i--){
			content.add("namespace "+ packages.get(i).getName());
			content.startBlock();
		}
	}

	public void writeEndPackage(Content content){
		generated.java.basic.Package currentPackage = _package;
		// Closes one block per package level, matching the count opened by `writeStartPackage`.
		while (currentPackage != null) {
			content.endBlock();
			currentPackage = currentPackage.getParent();
		}
	}
	
	public NestedClass addNestedClass(String className) {
		// The nested class keeps a reference to this class instead of a package, and is written
		// only through `writeNestedClasses`.
		NestedClass nestedClass = new NestedClass(className, this);
		nestedClasses.add(nestedClass);
		return nestedClass;
	}
	
	@Override
	public Attribute addAttribute(int visibility, String name, int type, String initialValue) {
		return addAttribute(visibility, name, Types.toString(type), initialValue);
	}
	
	@Override
	public generated.java.basic.Method addMethod(int visibility, int type, String methodName) {
		generated.java.basic.Method method = new generated.csharp.basic.Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}

	@Override
	public generated.java.basic.Method addMethod(int visibility, String type, String methodName) {
		generated.java.basic.Method method = new generated.csharp.basic.Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}	
	
	@Override
	protected void writeSuperClass(Content content) {
		// C# uses the same `: Name` form for base classes and implemented interfaces.
		if (superclass != null)
			content.add(": "+ superclass +" ");
	}
	
	@Override
	public void writeClass(File directory) {
		Content content = new Content();
		write(content);
		// The file is named after the class with a `.cs` extension, and its absolute path is
		// echoed to standard output.
		File classFile = new File(directory, name+".cs");
		System.out.println(classFile.getAbsolutePath());
		saveContentInFile(content.toString(), classFile);	
	}
	
	@Override
	public Constructor addConstructor(int visibility) {
		Constructor constructor = new Constructor(this, visibility);
		constructors.add(constructor);
		return constructor;
	}
}
