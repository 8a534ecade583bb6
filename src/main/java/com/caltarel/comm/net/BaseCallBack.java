/*
 * Abstract callback for asynchronous HTTP calls that records its type argument T in mType at
 * construction, then receives a server error code, an OkHttp failure or a typed success.
 */
package com.caltarel.comm.net;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class BaseCallBack<T> {
    public Type mType;
    public BaseCallBack(){
        mType = getSuperclassTypeParameter(getClass());
    }
    /**
     * For new BaseCallBack<User>(){} this yields User; when the direct superclass carries no type
     * arguments it returns null.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return null; // No generic information available
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onError(int code);

    public abstract void onFailure(Call call, IOException e);

    public abstract void onSuccess(T t);
}
