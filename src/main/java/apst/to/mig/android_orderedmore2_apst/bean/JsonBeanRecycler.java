/*
 * A single mutable row type shared by many list screens: each screen sets only the fields its rows
 * use and leaves the rest at their defaults, and the row's adapter reads them back through the
 * getters. Strings and the list start null or empty, ints at 0 and booleans at false until set. It
 * implements Serializable, so a row can be written whole into an Intent or Bundle. Its fields are
 * strings, ints, booleans and one list of strings.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a list screen, filled by the screen from its reply and read by the row's adapter.
 */
public class JsonBeanRecycler implements Serializable {

    private String account;
    /**
     * address, fromAddress, toAddress and receiveAddress are four independent fields; setting one
     * leaves the others untouched.
     */
    private String address;
    private int afterSaleTimeOut;
    private int anonymous;
    private String areaName;
    private String brand;
    private String cid;
    private String cityId;
    private String content;
    private String count;
    /**
     * content, taskContent and dataInfo are separate free-text strings, stored exactly as given.
     */
    private String dataInfo;
    private String date;
    private String diamond;
    private String discountPrice;
    private String districtId;
    private String endTime;
    private String friendInvit;
    private String fromAddress;
    private int gender;
    private String goodsName;
    private String goodsPrice;
    private String goodsTotalMoney;
    private String id;
    /**
     * imageUrl and userUrl are separate address strings; the class neither loads nor checks them.
     */
    private String imageUrl;
    /**
     * isDefault is a string while isPraise and isReply are ints, so these flags are compared in
     * different ways depending on the field.
     */
    private String isDefault;
    private int isPraise;
    private int isReply;
    private int level;
    /**
     * Amounts such as money, sum, percent, points and diamond are strings that stay null until
     * set, so an adapter parses them before arithmetic and handles null.
     */
    private String money;
    private String myInvit;
    private String name;
    private String nickName;
    private int nums;
    private String orderno;
    private String pcdName;
    private String percent;
    private String points;
    private String postage;
    private int postion;
    private String praiseNum;
    /**
     * provinceId, cityId and districtId are stored apart from areaName and pcdName; nothing in
     * this class builds one from the others.
     */
    private String provinceId;
    private String purchaseNum;
    private int ranking;
    private String receiveAddress;
    private String receiveMobile;
    private String receiveName;
    private String redEnvelope;
    /**
     * redPcgId is stored apart from id, so a row can carry both its own id and a packet id.
     */
    private String redPcgId;
    private String reputationRecommended;
    private boolean search;
    private boolean selected;
    private String shopName;
    private String similarScore;
    private int state;
    private String status;
    /**
     * stringList starts as an empty ArrayList, so getStringList returns null only after
     * setStringList is given null.
     */
    private List<String> stringList = new ArrayList<>();
    private String sum;
    private String taskContent;
    private String toAddress;
    private String totalBuy;
    private String totalSum;
    private String type;
    private int uid;
    private String userName;
    private String userPhoneNun;
    private String userUrl;

    public String getAccount() {
        return account;
    }

    /**
     * Each setter only assigns its field; none checks for null, empty text or range, so a row
     * holds whatever the screen passes.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAfterSaleTimeOut() {
        return afterSaleTimeOut;
    }

    public void setAfterSaleTimeOut(int afterSaleTimeOut) {
        this.afterSaleTimeOut = afterSaleTimeOut;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFriendInvit() {
        return friendInvit;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(String goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public int getLevel() {
        return level;
    }

    /**
     * level is an int here, while the ranking rows carry level as a string, so copying it across
     * needs a parse.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Stores the text as given, so a value like 12.50 keeps its trailing zero, which a parsed
     * number would lose.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyInvit() {
        return myInvit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getNickname reads the field set by setNickName; the two names differ in the case of the N,
     * so a search for one spelling misses the other.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNums() {
        return nums;
    }

    /**
     * nums is an int while count, sum and totalSum are strings.
     */
    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPcdName() {
        return pcdName;
    }

    public void setPcdName(String pcdName) {
        this.pcdName = pcdName;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPostage() {
        return postage;
    }

    /**
     * postage is a string amount alongside goodsPrice and discountPrice; nothing here adds them
     * into goodsTotalMoney, which is set on its own.
     */
    public void setPostage(String postage) {
        this.postage = postage;
    }

    public int getPostion() {
        return postion;
    }

    /**
     * postion is an int that reads 0 until set; its getter and setter keep this spelling.
     */
    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    /**
     * ranking is an int that reads 0 for a row where it was never set, so 0 cannot be told apart
     * from unset.
     */
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(String redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getRedPcgId() {
        return redPcgId;
    }

    public void setRedPcgId(String redPcgId) {
        this.redPcgId = redPcgId;
    }

    public String getReputationRecommended() {
        return reputationRecommended;
    }

    public void setReputationRecommended(String reputationRecommended) {
        this.reputationRecommended = reputationRecommended;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Changing this alters only this row object; every other row keeps its own flag, which starts
     * false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSimilarScore(String similarScore) {
        this.similarScore = similarScore;
    }

    /**
     * state is an int and status is a string; they are separate fields with separate setters.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getStringList() {
        return stringList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes through either reference appear
     * in both.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getTotalBuy() {
        return totalBuy;
    }

    public void setTotalBuy(String totalBuy) {
        this.totalBuy = totalBuy;
    }

    /**
     * totalSum and sum are separate strings; neither changes when the other is set.
     */
    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getType() {
        return type;
    }

    /**
     * type is stored as text and is null until set, so "x".equals(getType()) gives false there
     * while getType().equals("x") throws a NullPointerException.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored number text exactly as set; no formatting or masking happens here.
     */
    public String getUserPhoneNun() {
        return userPhoneNun;
    }

    public void setUserPhoneNun(String userPhoneNun) {
        this.userPhoneNun = userPhoneNun;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }
}
