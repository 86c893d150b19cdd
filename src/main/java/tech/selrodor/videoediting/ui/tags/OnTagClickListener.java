/*
 * Receives a tapped tag's text, its range and its attached data.
 */
package tech.selrodor.videoediting.ui.tags;

public interface OnTagClickListener {
    void onTagClick(CharSequence text, Range range, Object data);
}
