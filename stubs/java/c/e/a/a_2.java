// Stand-in for the photo-filters library's R.dimen: the thumbnail size, which aapt merges into the
// app's R (stubs/res/values/filters.xml).
package c.e.a;

public final class a_2 {
    public static final int thumbnail_size = com.selletix.couple.traditionalps.R.dimen.thumbnail_size;
}
