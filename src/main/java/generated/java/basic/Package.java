/*
 * Forms a package tree in which each node holds its classes and child packages and links back to
 * its parent. Qualified names come from walking up through the parents. Writing walks down the
 * tree, creating one directory per package and writing that package's classes before recursing
 * into its children.
 */
package generated.java.basic;

import java.io.File;
import java.util.Vector;

public class Package {
	private String name;
	private Vector<Class> classes;
	private Vector<Package> packages;
	Package parent = null;

	public Package(String name) {
		setName(name);
		setClasses(new Vector<Class>());
		setPackages(new Vector<Package>());
	}

	public Package(String subPackageName, Package parentPackage) {
		this(subPackageName);
		parent = parentPackage;
	}

	public Package addPackage(String subPackageName) {
		Package _package = new Package(subPackageName, this);
		getPackages().add(_package);
		return _package;
	}

	public Class addClass(String className) {
		Class _class = new Class(className, this);
		getClasses().add(_class);
		return _class;
	}

	public Interface addInterface(String interfaceName) {
		Interface _interface = new Interface(interfaceName, this);
		getClasses().add(_interface);
		return _interface;
	}

	/**
	 * Recursive: a root a with a child b gives a.b, and the root adds no leading dot.
	 */
	public String getQualifiedName() {
		return (parent == null ? "" : parent.getQualifiedName() + ".") + getName();
	}

	public void writeInDirectory(String pathDirectory) {
		writeInDirectory(new File(pathDirectory));
		
	}

	/**
	 * An existing path that is not a directory stops the write with a message. Only the root
	 * creates directory itself, and mkdir makes a single level; children rely on their parent
	 * having already made packageDirectory.
	 */
	public void writeInDirectory(File directory) {
		if (directory.exists()) {
			if (directory.isDirectory() == false) {
				System.out.println("file is not a directory");
				return;
			}
		}

		if (parent == null && !directory.exists()) {
			directory.mkdir();
		}

		File packageDirectory = new File(directory, getName());
		if (!packageDirectory.exists()) {
			packageDirectory.mkdir();
		}

		// Classes go into this package's own folder, so the directory nesting mirrors the package
		// tree.
		for (Class _class : getClasses()) {
			_class.writeClass(packageDirectory);
		}

		for (Package _package : getPackages()) {
			_package.writeInDirectory(packageDirectory);
		}
	}

	public void setClasses(Vector<Class> classes) {
		this.classes = classes;
	}

	public Vector<Class> getClasses() {
		return classes;
	}

	public void setPackages(Vector<Package> packages) {
		this.packages = packages;
	}

	public Vector<Package> getPackages() {
		return packages;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Package getParent() {
		return parent;
	}
}
