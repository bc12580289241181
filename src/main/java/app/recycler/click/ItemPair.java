/*
 * Key and value strings, both marked with Gson's Expose annotation.
 */
package app.recycler.click;

import com.google.gson.annotations.Expose;

public class ItemPair{

	@Expose
	public String key;
	
	@Expose
	public String value;

	
}
