// Stand-in for the bundled JSON library's object class under the name the app's callers use (see b).
package vc;

import org.json.JSONException;

public class AppListItem extends b {
    public AppListItem(String json) throws JSONException {
        super(json);
    }
}
