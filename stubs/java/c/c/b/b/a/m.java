// Stand-in for the Mobile Ads SDK's LoadAdError (obfuscated c.c.b.b.a.m). The stand-in shows no
// real ads; this is what a load reports when the test switch a3.failLoads is set.
package c.c.b.b.a;

public class m extends a_2 {
}
