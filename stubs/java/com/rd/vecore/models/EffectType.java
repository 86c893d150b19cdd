// Stand-in for the video SDK (com.rd): time effects. The order is stored (parcels keep the ordinal).
package com.rd.vecore.models;

public enum EffectType {
    NONE, REPEAT, REVERSE
}
