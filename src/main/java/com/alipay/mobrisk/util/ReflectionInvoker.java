package com.alipay.mobrisk.util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Calls the risk SDK's methods by name for RiskApi, RiskBridge and CaptchaLauncher. The class is
 * given as a Class or by its name; a null target calls a static method.
 */
public class ReflectionInvoker {

    public static Object invokeMethod(Class<?> clazz, Object target, String methodName, Class<?>[] types,
                                      Object[] args) throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /**
     * Takes the first method of that name whose parameters accept the arguments.
     */
    public static Object invokeMethod(Object clazz, Object target, String methodName, Object... args)
            throws Exception {
        Class<?> cls = clazz instanceof Class ? (Class<?>) clazz : Class.forName(String.valueOf(clazz));
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] != null ? !type.isInstance(args[i]) : types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }
}
