/*
 * C# method whose body is a C# `Block` and whose signature is `visibility returnType name`.
 * Integer type codes for the return type and parameters are turned into C# type names.
 */
package generated.csharp.basic;

import generated.Content;

public class Method extends generated.java.basic.Method {
	/**
	 * Both public constructors pass through here, so every C# method gets a C# block body before
	 * its name and return type are set.
	 */
	private Method(generated.java.basic.Class _class, int visibility) {
		super(_class, visibility);
		this.block = new Block();
	}

	public Method(generated.java.basic.Class _class, int visibility, int type, String methodName) {
		this(_class, visibility, Types.toString(type), methodName);	
	}

	public Method(generated.java.basic.Class _class, int visibility, String type, String methodName) {
		this(_class, visibility);
		this.name = methodName;
		this.returnType = type;
	}

	@Override
	public void addParameter(String name, int type) {
		addParameter(name, Types.toString(type));
	}

	
	@Override
	public void writeSignature(Content content) {
		// Only visibility, return type and name are written here, leaving the parameter list to
		// the rest of the rendering.
		content.add(visibility + " "+ returnType + " "+ name +" ");
	}

	
}
