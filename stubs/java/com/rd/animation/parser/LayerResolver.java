// Stand-in for the video SDK (com.rd): resolves an animation's layers (here: their names as given).
package com.rd.animation.parser;

import com.rd.animation.Composition;

import java.util.ArrayList;
import java.util.List;

public final class LayerResolver {
    private LayerResolver() {
    }

    public static List<String> parse(Composition composition) { return new ArrayList<>(composition.getLayers()); }
}
