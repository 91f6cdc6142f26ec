/*
 * Reads each R.java named after the output path line by line, taking the latest nested class
 * header as the resource type and every int field below it as a name and id of that type. Ids are
 * gathered into a sorted type-to-name-to-id map, while a reverse id-to-resource map rejects one id
 * claimed by two different resources. Once all files are read, one public element is written per
 * resource, ordered by type and then name, followed by item definitions for the id type.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes res/values/public.xml pinning every resource id that the committed R.java files give,
 * so aapt keeps those numeric ids. Run: java tools/PublicXml.java OUT.xml R.java...
 * Styleable arrays are left out; style fields map back to dotted names (Theme_X -> Theme.X).
 */
public class PublicXml {
    private static final Pattern CLASS = Pattern.compile("public\\s+static\\s+final\\s+class\\s+(\\w+)");
    /**
     * Hex or decimal literals are accepted, with or without final. An int[] field never matches,
     * because int must be followed by whitespace and then a name.
     */
    private static final Pattern FIELD =
            Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java tools/PublicXml.java OUT.xml R.java...");
            System.exit(2);
        }
        // type -> name -> id; sorted so the output is stable.
        Map<String, Map<String, Long>> pinned = new TreeMap<>();
        Map<Long, String> byId = new TreeMap<>();
        for (int i = 1; i < args.length; i++) {
            // The type is reset for each file, so int fields seen before any class header in a
            // file are skipped.
            String type = null;
            for (String line : Files.readAllLines(Path.of(args[i]), StandardCharsets.UTF_8)) {
                Matcher c = CLASS.matcher(line);
                if (c.find()) {
                    type = c.group(1);
                    continue;
                }
                Matcher f = FIELD.matcher(line);
                if (type == null || type.equals("styleable") || !f.find()) {
                    continue;
                }
                // For example, Theme_AppCompat_Light becomes Theme.AppCompat.Light. Every
                // underscore in a style name is turned into a dot.
                String name = type.equals("style") ? f.group(1).replace('_', '.') : f.group(1);
                String v = f.group(2);
                // The value is parsed as a long, so a hex literal above Integer.MAX_VALUE, such as
                // one starting 0x8, still reads.
                long id = v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                String key = type + "/" + name;
                String other = byId.put(id, key);
                // The same key met again, for instance in a second R.java, is allowed. Only two
                // different keys sharing one id stop the run.
                if (other != null && !other.equals(key)) {
                    throw new IllegalStateException(String.format("0x%08x given to %s and %s", id, other, key));
                }
                Long old = pinned.computeIfAbsent(type, t -> new TreeMap<>()).put(name, id);
                // Long compared with long unboxes, so this is a numeric comparison, not an
                // identity check.
                if (old != null && old != id) {
                    throw new IllegalStateException(key + " has two ids in " + args[i]);
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Map<String, Long>> t : pinned.entrySet()) {
            for (Map.Entry<String, Long> e : t.getValue().entrySet()) {
                // The %08x format always writes eight hex digits, for example 0x7f010000.
                out.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), e.getKey(), e.getValue()));
            }
        }
        // aapt v1 wants each pinned id defined, not only declared public.
        for (String name : pinned.getOrDefault("id", Map.of()).keySet()) {
            out.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", name));
        }
        out.append("</resources>\n");
        Path target = Path.of(args[0]);
        // A bare file name has no parent, so there is no directory to create.
        if (target.getParent() != null) {
            Files.createDirectories(target.getParent());
        }
        Files.writeString(target, out, StandardCharsets.UTF_8);
    }
}
