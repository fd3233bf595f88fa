/*
 * Accumulates generated source text in one string while tracking an indentation level, so each
 * line starts with one tab unit per level and braces open and close indented blocks.
 */
package generated;

public class Content {

	static final String RC = "\n";
	
	static final String tab = "  ";
	
	static final String block_start = "{";
	
	static final String block_end = "}";
	
	String content;
	
	int currentIndentation;
	
	boolean noWriteOnThisLine=true;
	
	public Content(){
		content ="";
		currentIndentation=0;
	}
	
	public void endLine()
	{
		content+=RC;
		doTab();
		noWriteOnThisLine=true;
	}

	/**
	 * Writes one unit fewer than the level because add supplies the last unit on a line's first
	 * write; at level 2 this writes one tab and add writes the second.
	 */
	public void doTab(){
		// -1 : if the current indentation is 1, we do not do a tab.
		for(int i=0;i<currentIndentation-1;i++){
		    content+=tab;
		}
	}
	
	public void indent(){
		currentIndentation++;
	}
	
	public void desindent(){
		currentIndentation--;
    }

    public void startBlock(){
	    content+=block_start;
	     indent();
	    endLine();
    }
    
    /**
     * The endLine before this already wrote level-minus-one units for the old level, which equals
     * the new level, so the brace lands correctly without the extra unit from add.
     */
    public void endBlock(){
    	desindent();
	    content+=block_end;
	    endLine();
    }
    
    public void add(String text){
    	if(noWriteOnThisLine){
    		noWriteOnThisLine=false;
    		if(currentIndentation>0){
    			doOneTab();
    		}
    	}
	    content+=text;
    }
        
    private void doOneTab(){
	    content+= tab;
    }
    
	public void addLine(String line){
		add(line);
		endLine();		
	}

	public String toString(){
		return content;
	}

	public void addLine() {
		endLine();		
	}

	public static String surroundWithQuote(String value) {
		return "\""+value+"\"";
	}
}
