/*
 * Receives a long-pressed tag's text, its range and its attached data.
 */
package tech.selrodor.videoediting.ui.tags;

public interface OnTagPressListener {
    void onTagPress(CharSequence text, Range range, Object data);
}
