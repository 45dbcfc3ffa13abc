/*
 * Holds one comment as four strings: the commenter's name and image, the product image and the
 * comment text. They are set through the four-argument constructor or the setters, and the empty
 * constructor leaves all four null.
 */
package com.dradanex.data;

public class CommentData {
	  	private String UName;
	    private String UImage;
	    private String pImage;
	    private String Comments;
	 
	    public CommentData(){
	    	 
	    }
	    
	    /**
	     * The arguments go in the order name, user image, product image, text, and the two image
	     * strings share a type, so swapping them still compiles.
	     */
	    public CommentData(String uName, String uImage, String pImage, String cmt){
	        this.UName = uName;
	        this.UImage = uImage;
	        this.pImage = pImage;
	        this.Comments = cmt;
	    }
	    
	    public String getUserName(){
	        return UName;
	    }
	     
	    public void setUserName(String userName){
	        this.UName = userName;
	    }
	 
	    public String getUserImg(){
	        return this.UImage;
	    }
	     
	    public void setUserImg(String userImg){
	        this.UImage = userImg;
	    }
	     
	    public String getPImage(){
	        return this.pImage;
	    }
	     
	    public void setPImage(String pImage){
	        this.pImage = pImage;
	    }
	 
	    
	    public String getCmts(){
	        return this.Comments;
	    }
	     
	    public void setCmts(String cmt){
	        this.Comments = cmt;
	    }


	}
