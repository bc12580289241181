// Stand-in for the photo-filters library's R.string: the preset names, which aapt merges into
// the app's R (stubs/res/values/filters.xml).
package c.e.a;

public final class c_2 {
    public static final int struck = com.selletix.couple.traditionalps.R.string.struck;
    public static final int clarendon = com.selletix.couple.traditionalps.R.string.clarendon;
    public static final int oldman = com.selletix.couple.traditionalps.R.string.oldman;
    public static final int mars = com.selletix.couple.traditionalps.R.string.mars;
    public static final int rise = com.selletix.couple.traditionalps.R.string.rise;
    public static final int april = com.selletix.couple.traditionalps.R.string.april;
    public static final int amazon = com.selletix.couple.traditionalps.R.string.amazon;
    public static final int starlit = com.selletix.couple.traditionalps.R.string.starlit;
    public static final int whisper = com.selletix.couple.traditionalps.R.string.whisper;
    public static final int lime = com.selletix.couple.traditionalps.R.string.lime;
    public static final int haan = com.selletix.couple.traditionalps.R.string.haan;
    public static final int bluemess = com.selletix.couple.traditionalps.R.string.bluemess;
    public static final int adele = com.selletix.couple.traditionalps.R.string.adele;
    public static final int cruz = com.selletix.couple.traditionalps.R.string.cruz;
    public static final int metropolis = com.selletix.couple.traditionalps.R.string.metropolis;
    public static final int audrey = com.selletix.couple.traditionalps.R.string.audrey;
}
