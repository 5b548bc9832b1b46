// Stand-in for the JSON array class of an R8-renamed bundled JSON library; the work is org.json's.
package vc;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

public class a_2 extends JSONArray {
    /** The elements, read by the callers as the array's list. */
    public final List<Object> a = new ArrayList<>();

    public a_2(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            put(value);
            a.add(value);
        }
    }

    /** The object at index i. */
    public AppListItem c(int i) throws JSONException {
        return new AppListItem(getJSONObject(i).toString());
    }

    /** The string at index i. */
    public String d(int i) throws JSONException {
        return getString(i);
    }
}
