package app.recycler.click;

/**
 * Plain key and value holder; both start null.
 */
public class ItemPair{

	@c.c.e.b.a_2
	public String key;
	
	@c.c.e.b.a_2
	public String value;

	
}
