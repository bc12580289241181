// Stand-in for AndroidX Browser's CustomTabsIntent.Builder (obfuscated b.d.b.a_2): the caller builds
// the intent itself, so this hands on to no library and only holds the toolbar colour.
package b.d.b;

public class a_2 {
    /** Toolbar colour, or null for none. */
    public Integer a;
}
