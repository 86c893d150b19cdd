// Stand-in for the video SDK (com.rd): a scene keeps the media added to it.
package com.rd.vecore.models;

import com.rd.vecore.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

public class Scene {
    private final List<MediaObject> media = new ArrayList<>();

    public MediaObject addMedia(String path) throws InvalidArgumentException {
        return addMedia(new MediaObject(path));
    }

    public MediaObject addMedia(MediaObject mediaObject) {
        media.add(mediaObject);
        return mediaObject;
    }

    public List<MediaObject> getAllMedia() { return media; }
}
