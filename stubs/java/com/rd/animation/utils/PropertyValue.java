// Stand-in for the video SDK (com.rd): a series of values of one animated property.
package com.rd.animation.utils;

import java.util.ArrayList;

public class PropertyValue {
    private final ArrayList<Float> values = new ArrayList<>();

    public void add(float value) { values.add(value); }

}
