/*
 * Declares one callback that takes a float scale and returns nothing.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.view;

public interface PictureIndeterminate {
  void setAnimationSpeed(float scale);
}
