package com.gallevik.app.http;

import com.gallevik.app.utils.JSONUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.xutils.http.annotation.HttpResponse;

/**
 * The envelope of every backend answer: {errorCode, success, message, data}. data is kept as a
 * String (an object or array as its JSON text) and parsed into a bean later.
 * The annotation makes xUtils run JsonResponseParser for callbacks typed Response.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class Response implements JsonDeserializer<Response> {

    private String errorCode;
    /**
     * The only flag that tells success from failure.
     */
    private boolean success;
    private String message;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Lets Gson read a Response the same way JSONUtils.parseResponse reads a body.
     */
    @Override
    public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return JSONUtils.parseResponse(json.toString());
    }
}
