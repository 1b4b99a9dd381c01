/*
 * Generic response envelope: a result code, a message and a typed data payload.
 */
package com.xy.ytt.base;

import java.io.Serializable;

public class BaseModel<T>  implements Serializable {
    public String code; //返回码
    public String message; //返回提示信息
    public T data;
}
