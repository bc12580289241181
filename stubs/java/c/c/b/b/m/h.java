// Stand-in for the Tasks API's SuccessContinuation (obfuscated c.c.b.b.m.h), used with the Remote
// Config stand-in, whose server is the template file stubs/remote-config.json.
package c.c.b.b.m;

public interface h<TResult, TContinuationResult> {
    i<TContinuationResult> a(TResult result) throws Exception;
}
