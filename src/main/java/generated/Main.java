package generated;

import java.io.File;

public class Main {

	public static void main(String[] args) {

		// Either choice may be null when the dialog is cancelled, and the generators below do not
		// check for this.
		File wholeDevicesDirectory = Files.chooseDirectory("Please select a directory where are devices are described (.device files)");
		File targetDirectory = Files.chooseDirectory("Please select a directory to generate miny implementations");

		//Generation of the CSharp infrastructure
		generated.csharp.Generator.generate(wholeDevicesDirectory,targetDirectory);

		//Generation of java infrastructure
        generated.java.Generator.generate(wholeDevicesDirectory,targetDirectory);

		//Generation of java script infrastructure
        generated.javascript.Generator.generate(wholeDevicesDirectory, targetDirectory);

	}
}
