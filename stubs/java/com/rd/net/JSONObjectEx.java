// Stand-in for the video SDK (com.rd): its JSON object, a plain org.json JSONObject.
package com.rd.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectEx extends JSONObject {
    public JSONObjectEx(String json) throws JSONException { super(json); }
}
