/*
 * Carries one list row of either kind as plain fields, set one by one by whoever builds the list.
 * It holds no logic, so which fields are filled for a row, and how isSelect and visible are read,
 * rests entirely with the code that builds and reads the rows.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.bean;

/**
 * One row of the brand hall and browsing-history lists, built by the screens from the
 * replies: a group row carries only parentDate; a goods row the rest. isSelect is 1 when
 * checked in the editor, 0 otherwise.
 */
public class Shop {

    private String id;
    private String gid;
    private String cid;
    private String shopName;
    private String imageUrl;
    /**
     * Prices are kept as text; compare or add them only after parsing.
     */
    private String price;
    private String discountPrice;
    private String date;
    private String parentDate;
    /**
     * An int rather than a boolean; a new instance starts at 0, unchecked.
     */
    private int isSelect;
    /**
     * Independent of isSelect, and false on a new instance until a builder sets it.
     */
    private boolean visible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getParentDate() {
        return parentDate;
    }

    public void setParentDate(String parentDate) {
        this.parentDate = parentDate;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
