/*
 * Writes a catch header, such as catch ( Exception e ), followed by its body as a Block.
 */
package generated.java.basic;

import generated.Content;

public class ExceptionBlock extends Block {
	public String exceptionStatement;

	public ExceptionBlock(String exceptionStatement) {
		super();
		this.exceptionStatement = exceptionStatement;
	}

	@Override
	public void write(Content content) {
		content.add("catch ( " + exceptionStatement + " ) ");
		super.write(content);
	}
}
