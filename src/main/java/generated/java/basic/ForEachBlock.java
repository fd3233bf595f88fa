package generated.java.basic;

import generated.Content;

public class ForEachBlock extends Block {
	public ForEachBlock(String indication) {
		this.text = indication;
	}

	@Override
	public void write(Content content) {
		// C#'s "foreach": the C# Stub is this block's only caller, so it never reaches Java source.
		content.add("foreach ( " + text + " ) ");
		super.write(content);
	}
}
