package app.filters;

import c.a.b.p;
import c.a.b.t;

public class SuitsErrorListener implements p.a_2 {
    // The "outer" class is WeddingFragment who constructed this instance.
    public SuitsErrorListener(WeddingFragment outer) {}

    @Override
    public void a(t error) {
        String msg = error.getMessage();
    }
}
