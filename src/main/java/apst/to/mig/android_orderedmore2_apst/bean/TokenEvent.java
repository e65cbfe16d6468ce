/*
 * Carries one boolean chosen at construction; setShow changes it later and getShow reads it back.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

public class TokenEvent {
    private boolean isShow;

    public TokenEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getShow() {
        return  isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

}
