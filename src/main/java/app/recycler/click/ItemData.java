package app.recycler.click;

/**
 * Plain holder; every string field starts null.
 */
public class ItemData{
	 
	@c.c.e.b.a_2
	public String subtitle;
	
	
	@c.c.e.b.a_2
	public String title;
	@c.c.e.b.a_2
	public String description;
	
	@c.c.e.b.a_2
	public String note;
	
	@c.c.e.b.a_2
	public String url;
	
	@c.c.e.b.a_2
	public String link;
	
	@c.c.e.b.a_2
	public String image;
	
	/**
	 * Starts at 1, not 0, when not set.
	 */
	@c.c.e.b.a_2
	public int revision=1;

	@c.c.e.b.a_2
	public String author;

}
