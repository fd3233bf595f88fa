/*
 * C# try/catch whose nested blocks, catch clauses and if blocks are created as C# subclasses.
 * Integer-typed locals are mapped to C# type names, and print becomes a commented-out
 * `MessageBox.Show` call.
 */
package generated.csharp.basic;

import generated.java.basic.Invocation;

public class TryCatch extends generated.java.basic.TryCatch {
	
	public TryCatch() {
		super();
	}
	
	@Override
	public void addPrint(String message){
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
	
	@Override
	public ExceptionBlock addException(String exceptionStatement) {
		ExceptionBlock exception = new ExceptionBlock(exceptionStatement);
		// Catch clauses are stored apart from the body statements, so adding a catch before or
		// after body statements does not change the order of the body.
		exceptions.add(exception);
		return exception;
	}
	
	@Override
	public IfBlockAndedTests addIfBlockAndedTests() {
		IfBlockAndedTests ifBlock = new IfBlockAndedTests();
		elements.add(ifBlock);
		return ifBlock;
	}
}
