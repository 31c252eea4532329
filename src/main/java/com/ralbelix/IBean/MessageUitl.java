/*
 * Builds the string a signature is computed over, either from a Message object through
 * JsonUtils.toMap or from JSON text through fastjson.
 */
package com.ralbelix.IBean;

import com.alibaba.fastjson.JSON;
import com.ralbelix.util.JsonUtils;

import java.util.Arrays;
import java.util.Map;

public class MessageUitl {

    // Joins the message's fields as "key=value&" pairs, sorted by key.
    public static String toSignStr(Message message) {
        Map map = JsonUtils.toMap(message);
        String[] keySet = (String[]) map.keySet().toArray(new String[0]);
        // Sorting the keys makes the result independent of map order, e.g. entries b=2 and a=1
        // give "a=1&b=2&".
        Arrays.sort(keySet);
        StringBuilder toSignStr = new StringBuilder();
        for (String key : keySet) {
            toSignStr.append(key).append("=");
            // Every pair ends with "&", including the last one. A null value is written as the
            // text "null" by string concatenation.
            toSignStr.append(map.get(key) + "&");
        }
        return toSignStr.toString();
    }

    /**
     * Applies the same sort-and-join steps to the top-level keys of a JSON object text, appending
     * each value through string concatenation.
     */
    public static String jsonToSignStr(String json) {
        Map map = JSON.parseObject(json);
        String[] keySet = (String[]) map.keySet().toArray(new String[0]);
        Arrays.sort(keySet);
        StringBuilder toSignStr = new StringBuilder();
        for (String key : keySet) {
            toSignStr.append(key).append("=");
            toSignStr.append(map.get(key) + "&");
        }
        return toSignStr.toString();
    }
}
