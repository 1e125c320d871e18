import java.io.IOException;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.*;

/**
 * Source step of the build, run by exec-maven-plugin as
 * `java build/Sources.java LIST OUT ROOT...`: mirrors every .java and .kt file under each ROOT into OUT,
 * except those under src/main/java that match a pattern of LIST (Ant style, relative to src/main/java:
 * `**` any folders, `*` and `?` within a name, a trailing `/` a whole folder; `#` lines are comments).
 * Unchanged files are not copied again, and files no longer included are removed from OUT.
 */
public class Sources {
    public static void main(String[] args) throws IOException {
        List<Pattern> out = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get(args[0]))) {
            l = l.strip();
            if (!l.isEmpty() && !l.startsWith("#")) out.add(Pattern.compile(regex(l.endsWith("/") ? l + "**" : l)));
        }
        Path dest = Paths.get(args[1]).toAbsolutePath();
        Set<Path> kept = new HashSet<>();
        int left = 0;
        for (int r = 2; r < args.length; r++) {
            Path root = Paths.get(args[r]).toAbsolutePath();
            if (!Files.isDirectory(root)) continue;
            boolean main = r == 2;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(p -> Files.isRegularFile(p) && p.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = root.relativize(f).toString().replace('\\', '/');
                if (main && out.stream().anyMatch(p -> p.matcher(rel).matches())) { left++; continue; }
                Path to = dest.resolve(rel);
                if (!kept.add(to)) throw new IOException(rel + " stands in two source roots");
                FileTime t = Files.getLastModifiedTime(f);
                if (Files.exists(to) && Files.size(to) == Files.size(f) && Files.getLastModifiedTime(to).equals(t)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                Files.setLastModifiedTime(to, t);
            }
        }
        if (Files.isDirectory(dest)) try (Stream<Path> s = Files.walk(dest)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!kept.contains(p)) Files.delete(p);
        }
        System.out.println("[Sources] " + kept.size() + " files in the build, " + left + " left out by " + args[0]);
    }

    static String regex(String ant) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ant.length(); i++) {
            char c = ant.charAt(i);
            if (ant.startsWith("**/", i)) { sb.append("(?:.*/)?"); i += 2; }
            else if (ant.startsWith("**", i)) { sb.append(".*"); i++; }
            else if (c == '*') sb.append("[^/]*");
            else if (c == '?') sb.append("[^/]");
            else sb.append(Pattern.quote(String.valueOf(c)));
        }
        return sb.toString();
    }
}
