// Stand-in for the JSON object class of an R8-renamed bundled JSON library (vc.b, also named vc.AppListItem); the work is org.json's.
package vc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListItem extends JSONObject {
    public AppListItem(String json) throws JSONException {
        super(json);
    }

    static Object wrapValue(Object value) throws JSONException {
        if (value instanceof JSONObject && !(value instanceof AppListItem)) return new AppListItem(value.toString());
        if (value instanceof JSONArray) return new a_2((JSONArray) value);
        return value;
    }

    @Override
    public AppListItem getJSONObject(String name) throws JSONException {
        return new AppListItem(super.getJSONObject(name).toString());
    }

    @Override
    public AppListItem optJSONObject(String name) {
        JSONObject o = super.optJSONObject(name);
        try {
            return o == null ? null : new AppListItem(o.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public a_2 getJSONArray(String name) throws JSONException {
        return new a_2(super.getJSONArray(name));
    }

    @Override
    public a_2 optJSONArray(String name) {
        JSONArray array = super.optJSONArray(name);
        return array == null ? null : new a_2(array);
    }

    /** Kotlin's x["key"]: the value, with nested objects and arrays in this library's types. */
    @Override
    public Object get(String name) throws JSONException {
        return wrapValue(super.get(name));
    }
}
