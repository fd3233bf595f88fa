/*
 * Renders a C# interface source file: `using` lines, one namespace block per package level opened
 * outermost first, and the header with an optional `: base`. Then come a braced body holding only
 * the methods, and closing braces for each namespace. Methods are created as C# `Method` objects,
 * and the file is saved as `<name>.cs` in the target directory.
 */
package generated.csharp.basic;

import generated.Content;

import java.io.File;
import java.util.Vector;

public class Interface extends generated.java.basic.Interface {
	public Interface(String interfaceName, generated.java.basic.Package _package) {
		super(interfaceName, _package);
	}
	
	@Override
	public void write(Content content) {
		writeImports(content);
		writeStartPackage(content);	

		writeClassDefinition(content);

		content.startBlock();
		writeMethods(content);
		content.endBlock();

		writeEndPackage(content);
	}
	
	/** write namespace for classe */
	public void writeStartPackage(Content content){
		// The parent chain is collected innermost first and opened in reverse, so nested packages
		// yield nested namespace blocks from the root down.
		Vector<generated.java.basic.Package> packages = new Vector<generated.java.basic.Package>();
		generated.java.basic.Package currentPackage = _package;
		while (currentPackage != null) {
			packages.add(currentPackage);
			currentPackage = currentPackage.getParent();
		}
		for (int i = packages.size()-1; i>-1; i--){
			content.add("namespace "+ packages.get(i).getName());
			content.startBlock();
		}
	}

	/**
	 * One closing block per package level, matching the blocks opened by `writeStartPackage`.
	 */
	public void writeEndPackage(Content content){
		generated.java.basic.Package currentPackage = _package;
		while (currentPackage != null) {
			content.endBlock();
			currentPackage = currentPackage.getParent();
		}
	}

	@Override
	protected void writeSuperClass(Content content) {
		// The `:` form lists base interfaces in C#.
		if (superclass != null)
			content.add(": "+ superclass +" ");
	}

	/** Write imports */
	@Override
	public void writeImports(Content content) {
		for (String _import: getImports())
			content.addLine("using "+ _import +";");
	}

	@Override
	public Method addMethod(int visibility, int type, String methodName) {
		Method method = new Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}

	@Override
	public Method addMethod(int visibility, String type, String methodName) {
		Method method = new Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}
	
	@Override
	public void writeClass(File directory) {
		Content content = new Content();
		write(content);
		// The path of each written file is printed to standard output.
		File classFile = new File(directory, name+".cs");
		System.out.println(classFile.getAbsolutePath());
		saveContentInFile(content.toString(), classFile);	
	}
}
