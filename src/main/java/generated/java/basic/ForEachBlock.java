package generated.java.basic;

import generated.Content;

public class ForEachBlock extends Block {
	public ForEachBlock(String indication) {
		this.text = indication;
	}

	@Override
	public void write(Content content) {
		// The emitted keyword is "foreach", taken as written here.
		content.add("foreach ( " + text + " ) ");
		super.write(content);
	}
}
