/*
 * Catch clause for C# output whose print becomes a commented-out `MessageBox.Show` call with the
 * quoted message, so the generated handler shows nothing at run time.
 */
package generated.csharp.basic;

import generated.java.basic.Invocation;

public class ExceptionBlock extends generated.java.basic.ExceptionBlock {
	public ExceptionBlock(String exceptionStatement) {
		super(exceptionStatement);
	}

	@Override
	public void addPrint(String message){
		Invocation invocation = addInvocation("//MessageBox", "Show");
		invocation.addQuotedParameter(message);
	}
}
