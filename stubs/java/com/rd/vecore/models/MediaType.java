// Stand-in for the video SDK (com.rd): media kinds.
package com.rd.vecore.models;

public enum MediaType {
    MEDIA_VIDEO_TYPE, MEDIA_IMAGE_TYPE
}
