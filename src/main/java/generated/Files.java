/*
 * Filesystem helpers for the generator: a Swing dialog to pick a directory, creation of
 * subdirectories and files, and writing a string to a file, with failures printed to the console
 * instead of thrown.
 */
package generated;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFileChooser;

public class Files {

	public static File chooseDirectory( String title)
	{
		JFileChooser fc = new JFileChooser(".");
	  	fc.setDialogTitle(title);
	  	fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		  // Blocks until the dialog closes; cancelling, or a selection that is not a directory,
		  // yields null.
		  int returnVal = fc.showOpenDialog(null);
		  
		  if (returnVal == JFileChooser.APPROVE_OPTION) {
				File directory = fc.getSelectedFile();
				if(!directory.isDirectory()) return null;
			    return directory;
			}
	    return null;
	
	}

	public static File addDirectory(File directory, String newDirectoryName) {
		File newDirectory = new File(directory,newDirectoryName);
		if(!newDirectory.exists()){
			// mkdir creates only this last level, so the parent directory must already exist.
			newDirectory.mkdir();
		}
		return newDirectory;
	}

	public static void saveContentInFile(String content, File file){				   	
		try{    			
			// Deleting and recreating replaces any earlier content; any exception is printed and
			// swallowed, so callers get no failure signal.
			if(file.exists())file.delete();			
			file.createNewFile();
		    FileOutputStream toWriteFic = new FileOutputStream(file);
		    PrintStream _out= new PrintStream(toWriteFic);		
		    _out.print(content);		    
		    toWriteFic.close();	
		} 
		catch(Exception ex){
		    ex.printStackTrace();   
		}			
	}

	public static File addFileInDirectory(File directory, String newFileName) {
		File newFile = new File(directory,newFileName);
		try {
		    if (!newFile.exists()){
		    	newFile.createNewFile();
		    }
		    return newFile;
		} 
		catch (IOException e) {
			System.out.println("Creating "+newFileName+" failed.");
			return null;
		} 
	}

	public static File writeContentInFileOfDirectory(String content, String fileName,File directory) {
		// If the file cannot be created this is null; saveContentInFile then fails inside its try,
		// prints the trace, and null is returned.
		File file =  addFileInDirectory(directory, fileName);
		saveContentInFile(content, file);
		return file;
	}
}
