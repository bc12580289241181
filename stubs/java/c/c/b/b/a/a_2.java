// Stand-in for the Mobile Ads SDK's AdError (obfuscated c.c.b.b.a.a_2). The stand-in shows no real
// ads; its only errors are the load failures of the test switch a3.failLoads.
package c.c.b.b.a;

public class a_2 {
}
