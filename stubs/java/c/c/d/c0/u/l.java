// Stand-in for Remote Config's ConfigFetchHandler (obfuscated c.c.d.c0.u.l). The server is the
// template file, a JSON object of strings: its path is the system property remoteconfig.template,
// else stubs/remote-config.json under the working directory.
package c.c.d.c0.u;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class l {
    private final n fetched;

    public l(n fetched) {
        this.fetched = fetched;
    }

    /** Reads the template into fetched on the calling thread; a missing or bad file fails the task. */
    public Task<Void> fetch() {
        // Every call rereads the file, while the SDK skips a fetch within the minimum fetch
        // interval and answers from its cache.
        try {
            String path = System.getProperty("remoteconfig.template", "stubs/remote-config.json");
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            fetched.put(new o(values));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }
}
