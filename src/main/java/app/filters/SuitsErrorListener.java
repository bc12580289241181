/*
 * Error listener for one category's suit request; it takes no action on a failure.
 */
package app.filters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SuitsErrorListener implements Response.ErrorListener {
    public SuitsErrorListener(WeddingFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
