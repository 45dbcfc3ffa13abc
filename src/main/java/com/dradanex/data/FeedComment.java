/*
 * Pairs an id string with a total string, stored and returned as given with no parsing. The
 * no-argument constructor leaves both null until the setters run.
 */
package com.dradanex.data;

public class FeedComment {
	  	private String prId;
	    private String Tot;
	    
	 
	    public FeedComment(){
	    	 
	    }
	    
	    public FeedComment(String prId, String Tot){
	        this.prId = prId;
	        this.Tot = Tot;
	        
	    }
	    
	    public String getprId(){
	        return prId;
	    }
	     
	    public void setprId(String pId){
	        this.prId = pId;
	    }
	 
	    public String getTot(){
	        return this.Tot;
	    }
	     
	    public void setTot(String total){
	        this.Tot = total;
	    }


	}
