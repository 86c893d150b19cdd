package app.common.core;

import tech.selrodor.videoediting.R;

/**
 * Attribute arrays of the app's own views, for obtainStyledAttributes.
 */
public final class Styleable {
  /**
   * Index 0: trimLength.
   */
  public static final int[] ExpandableTextView = {R.attr.trimLength};

  private Styleable() {
  }
}
