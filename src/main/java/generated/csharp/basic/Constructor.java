/*
 * C# constructor whose body is a C# `Block`, so statements added to it render in C#, and whose
 * integer-typed parameters are mapped to C# type names.
 */
package generated.csharp.basic;

public class Constructor extends generated.java.basic.Constructor {
	public Constructor(generated.java.basic.Class _class, int visibility) {
		super(_class, visibility);
		this.block = new Block();
	}

	@Override
	public void addParameter(String name, int type) {
		addParameter(name, Types.toString(type));
	}

}
