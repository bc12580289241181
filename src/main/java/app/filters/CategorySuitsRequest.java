/*
 * Builds a Volley POST whose form body carries the selected category name;
 * WeddingFragment.loadSuits uses it to fetch one category's suits.
 */
package app.filters;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class CategorySuitsRequest extends StringRequest {
    public final String categoryName;

    public CategorySuitsRequest(WeddingFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String categoryName) {
        super(method, url, listener, errorListener);
        this.categoryName = categoryName;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("categoryName", categoryName);
        return params;
    }
}
