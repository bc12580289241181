package app.filters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PhotoSuitsErrorListener implements Response.ErrorListener {

    public PhotoSuitsErrorListener(WeddingFragment outer) {
        // Left empty intentionaly.
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = "msg==>" + error;
    }
}
