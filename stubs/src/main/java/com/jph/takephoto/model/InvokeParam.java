/*
 * Small working replacement of TakePhoto's InvokeParam, written from the app's calls: one call made on
 * the TakePhoto proxy, kept so that it can be made again once a permission is granted.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A call on the TakePhoto proxy: the proxy, the method and its arguments.
 */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
