/*
 * Turns a Product's size and colour arrays into a JSON object of the form {"goods_types":[colour
 * group, size group]}. Each group has an attr_name and an attr_list of entries with attr_value and
 * img_url. Each call builds a new object from the product's current values.
 */
package com.tallanex.rongxinzhushou.jsondto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateInfo {
    private Product product;

    public DateInfo(Product product) {
        this.product = product;
    }

    /**
     * A method, not a constructor, since it declares a return type; it is called on an existing
     * DateInfo.
     */
    public JSONObject DateInfo() {
        JSONObject object = new JSONObject();


        JSONArray goods_types = new JSONArray();

        JSONObject object1 = new JSONObject();
        try {
            //尺寸大类
            object1.put("attr_name", "尺寸");
            //尺寸小类
            JSONArray attr_list1 = new JSONArray();
            // Sizes {"S","M"} give two entries, each with the product's single picture address; a
            // null array throws NullPointerException, which the JSONException handler does not
            // catch.
            String[] meterial = product.getMaterielSizeSize();
        for (int i = 0; i < meterial.length; i++) {
                    JSONObject obj1 = new JSONObject();
            obj1.put("attr_value", meterial[i]);
                    obj1.put("img_url", product.getPicUrl());
        attr_list1.put(obj1);
            }
            object1.put("attr_list", attr_list1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject object2 = new JSONObject();
        try {
            //颜色大类
            object2.put("attr_name", "颜色分类");
            //颜色小类
        JSONArray attr_list2 = new JSONArray();
            String[] meteria2 = product.getColour();
        for (int i = 0; i < meteria2.length; i++) {
            JSONObject obj2 = new JSONObject();
                obj2.put("attr_value", meteria2[i]);
                obj2.put("img_url", product.getPicUrl());
            attr_list2.put(obj2);
            }
            object2.put("attr_list", attr_list2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Colour is added before size even though size is built first, so readers find colour at
        // index 0; a JSONException in either block still leaves that group added, possibly without
        // its attr_list.
        goods_types.put(object2);//颜色分类
        goods_types.put(object1);//尺寸分类
        try {
            object.put("goods_types", goods_types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

}
