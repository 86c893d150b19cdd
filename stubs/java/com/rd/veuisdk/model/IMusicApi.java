// Stand-in for the video SDK (com.rd): a music API answer — its menu and its tracks (data: id, name, url, duration), each with its local path in the music folder.
package com.rd.veuisdk.model;

import com.rd.http.MD5;
import com.rd.veuisdk.utils.PathUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class IMusicApi {
    private final String menu;
    private final ArrayList<WebMusicInfo> webs = new ArrayList<>();

    public IMusicApi(JSONObject json) {
        menu = json.optString("menu");
        JSONArray list = json.optJSONArray("data");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null) continue;
            WebMusicInfo w = new WebMusicInfo();
            w.setCloudMusicId(o.optString("id"));
            w.setMusicName(o.optString("name"));
            w.setMusicUrl(o.optString("url"));
            w.setLocalPath(PathUtils.getRdMusic() + "/" + MD5.getMD5(o.optString("url")) + ".mp3");
            w.setDuration(o.optInt("duration"));
            webs.add(w);
        }
    }

    public String getMenu() { return menu; }

    public ArrayList<WebMusicInfo> getWebs() { return webs; }
}
