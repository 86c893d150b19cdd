// Stand-in for the video SDK (com.rd): a music API answer — its menu and its web music lists.
package com.rd.veuisdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class IMusicApi {
    private final String menu;
    private final ArrayList<JSONObject> webs = new ArrayList<>();

    public IMusicApi(JSONObject json) {
        menu = json.optString("menu");
        JSONArray list = json.optJSONArray("data");
        if (list != null) for (int i = 0; i < list.length(); i++) if (list.optJSONObject(i) != null) webs.add(list.optJSONObject(i));
    }

    public String getMenu() { return menu; }

    public ArrayList<JSONObject> getWebs() { return webs; }
}
