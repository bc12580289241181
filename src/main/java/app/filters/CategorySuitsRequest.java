package app.filters;

import c.a.b.p;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the category name along with the list request.
 */
public class CategorySuitsRequest extends c.a.b.v.h {
    public final String categoryName;

    // The "outer" class is WeddingFragment.
    public CategorySuitsRequest(WeddingFragment fragment, int method, String url, p.b_2 listener, p.a_2 errorListener, String categoryName) {
        super(method, url, listener, errorListener);
        this.categoryName = categoryName;
    }

    @Override
    public Map<String, String> j() throws c.a.b.a_2 {
        // Holds one entry, categoryName, and is rebuilt on every call.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("categoryName", categoryName);
        String msg = "login" + params;
        return params;
    }
}
