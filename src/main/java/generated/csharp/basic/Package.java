/*
 * C# package tree: classes and interfaces are created as C# types, and writing saves every class
 * of this package and all sub-packages as `.cs` files.
 */
package generated.csharp.basic;

import java.io.File;

public class Package extends generated.java.basic.Package {

	public Package(String name) {
		super(name);
	}

	public Package(String name, Package parent) {
		super(name, parent);
	}

	/** Write Class file in directory */
	@Override
	public void writeInDirectory(File directory) {
		if (!directory.exists())
			directory.mkdir();
		for (generated.java.basic.Class _class : getClasses()) {
			_class.writeClass(directory);
		}
		for (generated.java.basic.Package _package : getPackages()) {
			// Sub-packages receive the same directory, so every `.cs` file of the tree lands in
			// one folder. Namespaces come from the package chain, not from folders.
			_package.writeInDirectory(directory);
		}
	}

	@Override
	public Package addPackage(String name) {
		Package _package = new Package(name, this);
		getPackages().add(_package);
		return _package;
	}
	
	@Override
	public Class addClass(String className) {
		Class _class = new Class(className, this);
		getClasses().add(_class);
		return _class;
	}

	@Override
	public Interface addInterface(String className) {
		Interface _interface = new Interface(className, this);
		// Interfaces go into the class list, so `writeInDirectory` writes them together with the
		// classes.
		getClasses().add(_interface);
		return _interface;
	}
}
