package app.list;

import com.google.gson.annotations.Expose;

/**
 * All fields are marked @Expose, and type defaults to 1.
 */
public class Item {

    @Expose
    public int type = 1;

    @Expose
    public String title;

    @Expose
    public String subtitle;

    @Expose
    public String imageName;

}
