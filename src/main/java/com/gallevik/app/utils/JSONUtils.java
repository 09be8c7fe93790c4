/*
 * Converts between JSON text and app objects with Gson, and hand-parses the server envelope and
 * order-form config with org.json. Each call builds its own Gson instance, so no parser state is
 * shared between calls.
 */
package com.gallevik.app.utils;

import android.text.TextUtils;

import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DynaactionformWidgetBean;
import com.gallevik.app.bean.OrderFormConfigBean;
import com.gallevik.app.http.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    public static <T> T Json2Obj(Class<T> clzz, String gsonString) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, clzz);
    }

    //应该使用此方法来解析json，gson工具类
    public static <T> T Json2Obj2(Class<T> clzz, String gsonString) {
        // Pretty printing and disabled HTML escaping affect only writing JSON, so parsing here
        // matches Json2Obj.
        Gson gson = new GsonBuilder().setPrettyPrinting()
                                     .disableHtmlEscaping()
                                     .create();

        return gson.fromJson(gsonString, clzz);
    }

    public static String Obj2JsonWithExpose(Object object) {
        // Only fields marked with Gson's @Expose annotation are written; all other fields are left
        // out of the output.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                                     .create();
        return gson.toJson(object);
    }

    //自定义解析
    public static <T> T Json2ObjCustom(Class<T> clzz, String gsonString) {
        // Registers a Response instance as the adapter for the Response type, so any Response in
        // the parsed tree is built by that adapter rather than by reflection.
        Gson gson =
                new GsonBuilder()
                        .registerTypeAdapter(Response.class, new Response())
                        .create();
        return gson.fromJson(gsonString, clzz);
    }

    //自己解析对象
    public static Response parseResponse(String jsonData) {
        Response response = new Response();
        // Empty input or a JSONException gives a Response with only a message set.
        if (TextUtils.isEmpty(jsonData)) {
            response.setMessage("数据异常");
        } else {
            try {
                // All four fields are read before any setter runs. A missing key therefore leaves
                // errorCode, success and data unset, and only the error message is stored.
                JSONObject jsonObject = new JSONObject(jsonData);
                String code = jsonObject.getString("errorCode");
                boolean isSuccess = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                // getString turns a nested object or array into its JSON text, so data always
                // stays a string for later parsing.
                String data = jsonObject.getString("data");
                response.setErrorCode(code);
                response.setSuccess(isSuccess);
                response.setMessage(message);
                response.setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
                response.setMessage("数据异常");
            }

        }
        return response;
    }

    public static List<OrderFormConfigBean> parseOrderConfig(String jsonData) {

        List<OrderFormConfigBean> juhe = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            // A failure on any element ends the loop. The elements already parsed are still
            // returned: with the second of three lacking "ad", only the first comes back.
            for (int i = 0; i < jsonArray.length(); i++) {
                OrderFormConfigBean item = new OrderFormConfigBean();

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String biz = jsonObject.getString("biz");
                String items = jsonObject.getString("items");

                boolean ad = jsonObject.getBoolean("ad");
                item.setBiz(biz);
                item.setItems(items);
                item.setAd(ad);
                juhe.add(item);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return juhe;
    }


    public static String obj2Json(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * @param mString Json数据
     * @param clz     对应bean数据  例如：Tt[].class,注意加[]表示这是一个数组
     * @return
     */

    public static <T> List<T> Json2List(String mString, Class<T[]> clz) {
        Gson gson = new Gson();
        T[] arr = gson.fromJson(mString, clz);
        // Gson returns null for null or empty input, and Arrays.asList then throws
        // NullPointerException. The list is fixed-size, so add and remove throw.
        return Arrays.asList(arr);
    }

    public static List<DynaactionformWidgetBean> Json2List(String gsonString) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full List<DynaactionformWidgetBean> type at
        // runtime, so elements come back as that class and not as maps.
        return gson.fromJson(gsonString, new
                TypeToken<List<DynaactionformWidgetBean>>() {
                }.getType());
    }

    public static List<CarBrandBean> Json2CarbrandList(String gsonString) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, new TypeToken<List<CarBrandBean>>() {
        }.getType());
    }

    public static <T> List<Map<String, T>> Json2ListMap(String gsonString) {
        Gson gson = new Gson();
        // T is erased inside this TypeToken, so values come back in Gson's generic forms, such as
        // Double for numbers and maps for objects, whatever T the caller expects.
        return gson.fromJson(gsonString, new
                TypeToken<List<Map<String, T>>>() {
                }.getType());
    }

    public static <T> Map<String, T> Json2Map(String gsonString) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
        }.getType());
    }

    /**
     * 反序列化 !!!泛型慎用Object!!!
     *
     * @param type 类型 例如： new TypeToken<Response<String>>() {}.getType()
     * @param json 要转成对象的字符串
     * @return
     */
    public static <T> T Json2Obj(Type type, String json) {
        // The type must fully describe the target. Passing a TypeToken type keeps generic
        // arguments that a Class cannot carry.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
