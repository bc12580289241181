/*
 * Error listener for the category-list request; it takes no action on a failure.
 */
package app.filters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PhotoSuitsErrorListener implements Response.ErrorListener {

    public PhotoSuitsErrorListener(WeddingFragment fragment) {
        // Left empty intentionally.
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
