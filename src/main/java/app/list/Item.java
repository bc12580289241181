package app.list;

/**
 * All fields carry the a_2 annotation, and type defaults to 1.
 */
public class Item {

    @c.c.e.b.a_2
    public int type = 1;

    @c.c.e.b.a_2
    public String title;

    @c.c.e.b.a_2
    public String subtitle;

    @c.c.e.b.a_2
    public String imageName;

}
