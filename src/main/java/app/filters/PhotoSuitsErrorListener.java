package app.filters;

import c.a.b.p;
import c.a.b.t;

public class PhotoSuitsErrorListener implements p.a_2 {

    public PhotoSuitsErrorListener(WeddingFragment outer) {
        // Left empty intentionaly.
    }

    @Override
    public void a(t error) {
        String msg = "msg==>" + error;
    }
}
