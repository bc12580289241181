// Stand-in for the Mobile Ads SDK's mediation adapter creator (obfuscated c.c.b.b.i.a.a00). The
// stand-in shows no real ads and has no adapters.
package c.c.b.b.i.a;

public class a00 {
}
