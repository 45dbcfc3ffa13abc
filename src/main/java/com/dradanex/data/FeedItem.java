package com.dradanex.data;

/**
 * One post of the news feed: poster name and photo, time as epoch milliseconds in string form,
 * text, optional product image, and the like and comment counts as strings.
 */
public class FeedItem {
	/**
	 * Filled from the feed's "nId"; HomeFragment maps the other keys, for example desc from
	 * "status" and lks from "Likes".
	 */
	private int id;
	private String name;
	private String timeStamp;
	private String desc;
	private String profilePic;
	private String productImage;
	/**
	 * The counts are kept as the strings received; no arithmetic is done on them here.
	 */
	private String lks;
	private String cmt;

	public FeedItem() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	/** Null when the post has no image. */
	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public String getlks() {
		return lks;
	}

	public void setlks(String lks) {
		this.lks = lks;
	}

	public String getcmt() {
		return cmt;
	}

	public void setcmt(String cmt) {
		this.cmt = cmt;
	}
}
