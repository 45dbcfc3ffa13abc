/*
 * Carries a user's name and image string for one entry, filled through the two-argument
 * constructor or the setters. Nothing is validated or parsed, and the empty constructor leaves
 * both null.
 */
package com.dradanex.data;

public class LikesCongratsData {
	private String UName;
    private String UImage;
    

     
    public LikesCongratsData(){
    	 
    }
    
    public LikesCongratsData(String uName, String uImage){
        this.UName = uName;
        this.UImage = uImage;
      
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
}
