// Stand-in for the SDK's repackaged Gson TypeToken: the type argument of an anonymous subclass.
package com.kwai.common.internal.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
