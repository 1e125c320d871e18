/*
 * Base for the wrappers in this package: it holds a target Class and calls that class's declared
 * methods reflectively, turning every failure into a null result. invokeWithArgs finds a method by
 * name alone, while invokeMethod uses name and exact parameter types. Both pass the Class object
 * as the receiver, which Method.invoke ignores for static methods.
 */
package com.alipay.android.device;

import java.lang.reflect.Method;

public abstract class ReflectionBase implements Refreshable {
    /**
     * Cached by the constructor, and findDeclaredMethod reloads it if it has been set to null.
     */
    protected Method[] declaredMethods;
    protected String primaryMethodName;
    protected String secondaryMethodName;
    protected Class targetClass;

    public ReflectionBase(Class targetClass) {
        if (targetClass == null) {
            // Fails at construction so later lookups never dereference a null class; the message
            // text comes from getKey.
            throw new NullPointerException(getKey("", 33));
        }
        this.targetClass = targetClass;
        this.declaredMethods = targetClass.getDeclaredMethods();
    }

    // Decodes an obfuscated string constant; returns "" on failure.
    private static String getKey(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (seed ^ 0x52);
            byte current = (byte) (bytes[0] ^ 0x41);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Method findDeclaredMethod(String name) {
        if (this.declaredMethods == null) {
            this.declaredMethods = this.targetClass.getDeclaredMethods();
        }
        for (Method method : this.declaredMethods) {
            // Returns the first name match in getDeclaredMethods order, which Java does not
            // specify, so an overloaded name may resolve to any one of its methods; no match gives
            // null.
            Method match = method.getName().equals(name) ? method : null;
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    // Invokes a declared method of the target class; returns null on any failure.
    public Object invokeMethod(String name, Class[] parameterTypes, Object... args) {
        try {
            Method declaredMethod = this.targetClass.getDeclaredMethod(name, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(this.targetClass, args);
        } catch (Throwable e) {
            return null;
        }
    }

    // Invokes the first declared method with the given name; returns null on any failure.
    public Object invokeWithArgs(String name, Object... args) {
        try {
            Method findDeclaredMethod = findDeclaredMethod(name);
            // A null from findDeclaredMethod raises NullPointerException here, and a wrong
            // argument count or type raises IllegalArgumentException at invoke; both are caught
            // below and reported as null.
            findDeclaredMethod.setAccessible(true);
            return findDeclaredMethod.invoke(this.targetClass, args);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void refresh() {
        // An empty argument array means the named method is called with no arguments, and any
        // result is discarded.
        invokeWithArgs(getKey("", 91), new Object[0]);
    }
}
