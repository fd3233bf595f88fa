/*
 * Writes try, then the inherited body as a Block, then each catch clause in the order added.
 * Statements added through the inherited Block methods form the try body.
 */
package generated.java.basic;

import generated.Content;

import java.util.Vector;

public class TryCatch extends Block {
	protected Vector<ExceptionBlock> exceptions;
	
	public TryCatch() {
		super();
		exceptions = new Vector<ExceptionBlock>();
	}

	public ExceptionBlock addException(String exceptionStatement) {
		ExceptionBlock exception = new ExceptionBlock(exceptionStatement);
		exceptions.add(exception);
		return exception;
	}
	
	@Override
	public void write(Content content) {
		content.add("try ");
		super.write(content);
		
		for (ExceptionBlock exception : exceptions) {
			exception.write(content);
		}
	}
}
