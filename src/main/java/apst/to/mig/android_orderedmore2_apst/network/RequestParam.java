/*
 * Collects named request values in one HashMap and turns them into JSON text. Each put method
 * writes into the same map, and toStr logs the map before converting it.
 */
package apst.to.mig.android_orderedmore2_apst.network;

import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestParam {
    /**
     * One map per RequestParam, created in the constructor, so it is never null.
     */
    private HashMap<String, Object> param;

    public RequestParam() {
        param = new HashMap<>();
    }

    /**
     * Each put returns the live internal map, not this object, so calls cannot be chained on
     * RequestParam. A repeated key replaces the earlier value.
     */
    public Map putStr(String str, String value) {
        param.put(str, value);
        return param;
    }

    public Map putArray(String str, JSONArray jsonArray) {
        param.put(str, jsonArray);
        return param;
    }

    public Map putInt(String str, int num) {
        param.put(str, num);
        return param;
    }

    public Map putDouble(String str, Double aDouble) {
        param.put(str, aDouble);
        return param;
    }

    public Map putObject(String str, Object object) {
        param.put(str, object);
        return param;
    }

    /**
     * Exposes the very map the put methods fill, so edits made through it show up in later toStr
     * output.
     */
    public HashMap<String, Object> getMap() {
        return param;
    }

    @Override
    public String toString() {
        return param.toString();
    }

    String dataString;

    public String toStr() {
        LogUtils.e("requestParam----" + param.toString());
        // JSONObject copies each map entry, and a JSONArray value stays a nested array. Keys come
        // out in HashMap iteration order, not in the order they were put.
        JSONObject json = new JSONObject(param);
        return json.toString();
    }

    public String toEncryptStr(String baseValue) {
        LogUtils.e("requestParam----" + param.toString());
        JSONObject json = new JSONObject(param);
        return dataString;
    }
}
