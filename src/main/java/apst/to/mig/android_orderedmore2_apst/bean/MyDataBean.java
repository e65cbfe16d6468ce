package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * The user's data held by the mine page.
 */
public class MyDataBean {
}
