/*
 * Static probes that report whether the Android components class and the main looper can be used,
 * plus a reflective factory for AndroidComponents.
 */
package eventbus.android;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import org.greenrobot.eventbus.android.AndroidComponents;

public class AndroidSupport {
    public static boolean isAndroidPresent() {
        try {
            // lets the compiler accept the ClassNotFoundException catch below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> d = AndroidComponentsImpl.class;
        } catch (ClassNotFoundException e) {
            return false;
        }

        return true;
    }

    public static AndroidComponents createAndroidComponents() {
        try {
            Class<?> d = AndroidComponentsImpl.class;

            // Any failure, such as a missing constructor or an error thrown while constructing,
            // yields null, so callers must check the result.
            return (AndroidComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        boolean z = false;
        try {
            // Reflection keeps this method free of a direct Looper reference. The result is true
            // only when getMainLooper returns a non-null looper; the listed reflection exceptions
            // leave it false.
            Object object = Class.forName("android.os.Looper")
                    .getDeclaredMethod("getMainLooper", new Class<?>[0])
                    .invoke(null);

            if (object != null) {
                z = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
        }

        return z;
    }
}
