// Merges the app's and the AARs' res folders into one tree that Debian's aapt (v1) can read.
// Usage: java ResMerge.java OUT DIR... (the first DIR wins for a duplicate value).
// It copies every file in priority order, drops a second top-level definition of an <attr> and turns one inside a styleable
// into a plain reference, drops top-level attributes without a format where another library defines them, drops the format of framework (android:) attributes, and rewrites <id name="x"/> in values as <item type="id" name="x"/>.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class ResMerge {
    static final Pattern ATTR = Pattern.compile("<attr\\s([^>]*?)(/>|>)");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern FORMAT = Pattern.compile("\\s*\\bformat=\"[^\"]*\"");
    static final Set<String> DEFINED = new HashSet<>();
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        Set<String> attrs = new HashSet<>();
        // First pass: every attribute that some library defines with a format or values.
        for (int i = 1; i < args.length; i++) {
            Path dir = Paths.get(args[i]);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                    Matcher m = ATTR.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                    while (m.find()) {
                        Matcher n = NAME.matcher(m.group(1));
                        if (n.find() && (m.group(1).contains("format=") || m.group(2).equals(">"))) DEFINED.add(n.group(1));
                    }
                }
            }
        }
        for (int i = 1; i < args.length; i++) {
            Path dir = Paths.get(args[i]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) {
                files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            // Each source dir goes to its own numbered overlay folder so that aapt sees them in order.
            Path target = out.resolve(String.format("%03d", i));
            for (Path f : files) {
                Path rel = dir.relativize(f);
                Path dest = target.resolve(rel);
                Files.createDirectories(dest.getParent());
                String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
                if (folder.startsWith("values") && f.toString().endsWith(".xml")) {
                    String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    Files.write(dest, fixValues(text, attrs).getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String fixValues(String text, Set<String> attrs) {
        text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        Matcher m = ATTR.matcher(text);
        // Attributes defined at top level (those that carry a format or children) are kept once.
        Set<String> seenHere = new HashSet<>();
        while (m.find()) {
            Matcher n = NAME.matcher(m.group(1));
            if (!n.find()) continue;
            String name = n.group(1);
            boolean selfClosing = m.group(2).equals("/>");
            boolean hasFormat = m.group(1).contains("format=");
            boolean defines = hasFormat || !selfClosing;
            if (name.startsWith("android:")) {
                // aapt1 takes no format on a framework attribute.
                if (hasFormat) {
                    sb.append(text, pos, m.start());
                    sb.append("<attr ").append(FORMAT.matcher(m.group(1)).replaceAll("")).append(m.group(2));
                    pos = m.end();
                }
                continue;
            }
            if (!defines) {
                // A top-level attr with no format declares it again with another format: drop it
                // where a library defines the attribute properly.
                boolean topLevel = text.lastIndexOf("<declare-styleable", m.start()) <= text.lastIndexOf("</declare-styleable>", m.start());
                if (topLevel && DEFINED.contains(name)) {
                    sb.append(text, pos, m.start());
                    pos = m.end();
                }
                continue;
            }
            if (attrs.contains(name) && !seenHere.contains(name)) {
                sb.append(text, pos, m.start());
                boolean topLevel = text.lastIndexOf("<declare-styleable", m.start()) <= text.lastIndexOf("</declare-styleable>", m.start());
                if (!topLevel) sb.append("<attr name=\"").append(name).append("\"/>");
                if (selfClosing) {
                    pos = m.end();
                } else {
                    int close = text.indexOf("</attr>", m.end());
                    pos = close + "</attr>".length();
                }
            } else {
                seenHere.add(name);
            }
        }
        sb.append(text.substring(pos));
        attrs.addAll(seenHere);
        return sb.toString();
    }
}
