package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * One row of the promotion account list.
 */
public class Bean {
}
