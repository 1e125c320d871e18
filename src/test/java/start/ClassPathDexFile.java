package start;

import dalvik.system.DexFile;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

/**
 * The host's part of dalvik.system.DexFile under Robolectric: Android lists the classes of the app's APK from its
 * dex files (ARouter's ClassUtils and WalletRouter find their generated tables that way). Here the app's classes
 * are the class folders on the class path, so a DexFile opens nothing and lists the classes found there.
 */
@Implements(DexFile.class)
public class ClassPathDexFile {
    private static List<String> classNames;

    @Implementation
    protected static Object openDexFile(String sourceName, String outputName, int flags, ClassLoader loader,
                                        @ClassName("dalvik.system.DexPathList$Element[]") Object elements) {
        return null;
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                Path root = Paths.get(entry);
                if (!Files.isDirectory(root)) continue;
                try (Stream<Path> s = Files.walk(root)) {
                    s.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                        String rel = root.relativize(p).toString().replace(File.separatorChar, '.');
                        names.add(rel.substring(0, rel.length() - ".class".length()));
                    });
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            classNames = names;
        }
        return classNames;
    }
}
