/*
 * Models one generated Java source file and writes it through Content, then to disk. Callers add
 * imports, attributes, constructors and methods, which are written in a fixed order: the package
 * line, the imports, the class header with an optional extends clause, then a block holding the
 * attributes, a blank line, the constructors and the methods. Each write step is a separate
 * overridable hook, so Interface and VolatileClass can replace the header or drop parts. The
 * owning Package supplies the qualified package name.
 */
package generated.java.basic;

import generated.Content;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class Class {
	protected Vector<Attribute> attributes;
	protected Vector<Constructor> constructors;
	protected Vector<Method> methods;

	private Vector<String> imports;
	public String name;
	protected Package _package;

	/**
	 * When left null, no extends clause is written.
	 */
	public String superclass = null;

	public Class(String className, Package _package) {
		this.name = className;
		this._package = _package;
		setAttributes(new Vector<Attribute>());
		constructors = new Vector<Constructor>();
		methods = new Vector<Method>();
		setImports(new Vector<String>());
	}

	public void addImport(String _import) {
		getImports().add(_import);
	}

	/**
	 * type indexes Types (0 to 3) and visibility indexes Visibility (0 to 2); both are converted
	 * to text before delegating.
	 */
	public Attribute addAttribute(int visibility, String name, int type, String value) {
		return addAttribute(visibility, name, Types.toString(type), value);
	}

	public Attribute addAttribute(int visibility, String name, String type, Object value) {
		Attribute attribute = new Attribute(Visibility.toString(visibility), name, type, value);
		getAttributes().add(attribute);
		return attribute;
	}

	public Constructor addConstructor(int visibility) {
		Constructor constructor = new Constructor(this, visibility);
		constructors.add(constructor);
		return constructor;
	}

	/**
	 * The file is named after the class, so Foo becomes Foo.java inside directory; its absolute
	 * path is printed before saving.
	 */
	public void writeClass(File directory) {
		Content content = new Content();
		this.write(content);
		File classFile = new File(directory, name + ".java");
		System.out.println(classFile.getAbsolutePath());
		saveContentInFile(content.toString(), classFile);
	}

	/**
	 * Needs a non-null package unless writePackageDefinition is overridden, because the package
	 * line is written first.
	 */
	public void write(Content content) {
		writePackageDefinition(content);
		
		writeImports(content);

		writeClassDefinition(content);

		content.startBlock();

		writeAttributesDefinition(content);

		content.addLine();

		writeConstructors(content);

		writeMethods(content);

		content.endBlock();
	}

	protected void writeMethods(Content content) {
		for (Method method : methods) {
			method.write(content);
		}
	}

	protected void writeClassDefinition(Content content) {
		content.add("public class " + name + " ");
		writeSuperClass(content);
	}

	protected void writeSuperClass(Content content) {
		if (superclass != null)
			content.add("extends " + superclass + " ");
	}

	public void writeImports(Content content) {
		for (String _import : getImports()) {
			content.addLine("import " + _import + ";");
		}
	}

	protected void writeConstructors(Content content) {
		for (Constructor constructor : constructors) {
			constructor.write(content);
		}
	}

	protected void writeAttributesDefinition(Content content) {
		for (Attribute attribute : getAttributes()) {
			attribute.writeDefinition(content);
		}
	}

	public void writePackageDefinition(Content content) {
		content.addLine("package " + _package.getQualifiedName() + ";");
	}

	/**
	 * An existing file is deleted and recreated, so the output replaces the old content rather
	 * than appending to it. Exceptions are printed and swallowed, so the caller gets no failure
	 * signal.
	 */
	public static void saveContentInFile(String content, File file) {
		try {

			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();

			FileOutputStream toWriteFic = new FileOutputStream(file);
			PrintStream _out = new PrintStream(toWriteFic);

			_out.print(content);

			toWriteFic.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the method and returns it, so the caller can then add parameters and body statements.
	 */
	public Method addMethod(int visibility, int type, String methodName) {
		Method method = new Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}

	
	public Method addMethod(int visibility, String type, String methodName) {
		Method method = new Method(this, visibility, type, methodName);
		methods.add(method);
		return method;
	}

	/**
	 * Class Foo in package a.b gives a.b.Foo.
	 */
	public String qualifierName() {
		return _package.getQualifiedName() + "." + name;
	}

	public void setImports(Vector<String> imports) {
		this.imports = imports;
	}

	public Vector<String> getImports() {
		return imports;
	}

	public void setAttributes(Vector<Attribute> attributes) {
		this.attributes = attributes;
	}

	public Vector<Attribute> getAttributes() {
		return attributes;
	}

	public String getSuperclass() {
		return superclass;
	}

	public void setSuperclass(String superclass) {
		this.superclass = superclass;
	}

}
