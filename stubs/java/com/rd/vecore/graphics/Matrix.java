// Stand-in for the video SDK (com.rd): the renderer's matrix, a plain android Matrix.
package com.rd.vecore.graphics;

public class Matrix extends android.graphics.Matrix {
}
