/*
 * Defines one Realm-stored record: a String primary key plus uid, avatar URL text, nickname,
 * gender code and mobile, each with a plain getter and setter. Instances read from Realm are
 * managed and tied to their Realm's thread until copied out.
 */
package apst.to.mig.android_orderedmore2_apst.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmData extends RealmObject {
    /**
     * id is the primary key, so Realm keeps it unique and copyToRealm with an id already stored
     * throws. RealmHelper finds rows by this field and sorts by it as text.
     */
    @PrimaryKey
    private String id;
    private int uid;
    private String headimgurl;

    private String nickName;

    /**
     * gender is an int code; RealmHelper's update writes its sex argument here.
     */
    private int gender;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
