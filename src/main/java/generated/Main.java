package generated;

import java.io.File;

public class Main {

	public static void main(String[] args) {

		// Either choice is null when the dialog is cancelled, and then nothing is generated.
		File wholeDevicesDirectory = Files.chooseDirectory("Please select a directory where are devices are described (.device files)");
		File targetDirectory = Files.chooseDirectory("Please select a directory to generate miny implementations");
		if (wholeDevicesDirectory == null || targetDirectory == null) return;

		//Generation of the CSharp infrastructure
		generated.csharp.Generator.generate(wholeDevicesDirectory,targetDirectory);

		//Generation of java infrastructure
        generated.java.Generator.generate(wholeDevicesDirectory,targetDirectory);

		//Generation of java script infrastructure
        generated.javascript.Generator.generate(wholeDevicesDirectory, targetDirectory);

	}
}
