/*
 * Reuses Element.text as the loop header, such as int i = 0; i < n; i++, then writes the body.
 */
package generated.java.basic;

import generated.Content;

public class ForBlock extends Block {
	public ForBlock(String indication) {
		this.text=indication;
	}

	@Override
	public void write(Content content) {
		content.add("for ( " + text + " ) ");
		super.write(content);
	}
}
