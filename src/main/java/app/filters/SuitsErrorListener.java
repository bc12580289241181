package app.filters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SuitsErrorListener implements Response.ErrorListener {
    // The "outer" class is WeddingFragment who constructed this instance.
    public SuitsErrorListener(WeddingFragment outer) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = error.getMessage();
    }
}
