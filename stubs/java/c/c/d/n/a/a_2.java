// Stand-in for Firebase's AnalyticsConnector (obfuscated c.c.d.n.a.a_2), only as a type: the Remote
// Config stand-in (server: the template file stubs/remote-config.json) has no analytics.
package c.c.d.n.a;

public interface a_2 {
}
