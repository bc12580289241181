/*
 * Plain data record of text fields plus a revision number that starts at 1, each field marked with
 * Gson's Expose annotation.
 */
package app.recycler.click;

import com.google.gson.annotations.Expose;

public class ItemData{
	 
	@Expose
	public String subtitle;
	
	
	@Expose
	public String title;
	@Expose
	public String description;
	
	@Expose
	public String note;
	
	@Expose
	public String url;
	
	@Expose
	public String link;
	
	@Expose
	public String image;
	
	@Expose
	public int revision=1;

	@Expose
	public String author;

}
