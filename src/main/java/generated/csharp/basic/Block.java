/*
 * A C# statement block: nested if and try blocks are created as their C# subclasses, so their
 * children also render in C#. Integer type codes map to C# type names, and print becomes a
 * commented-out `MessageBox.Show` call.
 */
package generated.csharp.basic;

import generated.java.basic.Invocation;

public class Block extends generated.java.basic.Block {
	public Block() {
		super();
	}
	@Override
	public IfBlockAndedTests addIfBlockAndedTests() {
		IfBlockAndedTests ifBlock = new IfBlockAndedTests();
		elements.add(ifBlock);
		return ifBlock;
	}
	
	@Override
	public void addPrint(String message){
		// The target begins with `//`, so the emitted `//MessageBox.Show("…")` is a C# line
		// comment and prints nothing at run time.
		Invocation invocation = addInvocation("//MessageBox", "Show");
		invocation.addQuotedParameter(message);
	}

	@Override
	public void addLocalVariable(int type, String name, String value) {
		addLocalVariable(Types.toString(type), name, value);
	}
	
	@Override
	public TryCatch addTryCatch() {
		TryCatch tryCatch = new TryCatch();
		elements.add(tryCatch);
		return tryCatch;
	}
}
