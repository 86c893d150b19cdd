// Stand-in for the video SDK (com.rd): an effect that carries data for the renderer.
package com.rd.vecore.models;

public interface EffectResourceStore {
    Object getData();

    void setData(Object data);
}
