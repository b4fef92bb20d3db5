package cn.dorsabex.oldpicrepair.net;

/**
 * The envelope every server answer comes in: {"resultCode": 200, "msg": "...", "data": ...};
 * resultCode 200 means success. Gson fills the fields.
 */
public class BaseNetBean<T> {

    private int resultCode;
    private String msg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
