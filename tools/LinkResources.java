/*
 * Unpacks the class jars of library AARs into the class trees, extracts each main library's res
 * into its own work directory with its XML patched, and runs aapt once over the app res with every
 * library res added as an overlay. aapt writes the app's R.java and a combined R.txt. Each
 * library's own R.txt names are then looked up in that combined table, and the result is written
 * as an R.java in the library's package, so library code reads the app's final ids. Test-only
 * libraries supply classes only, never resources.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (java tools/LinkResources.java target): puts the classes of the
 * library AARs on the class path, links src/main/res with the libraries' res through Debian's
 * aapt, and writes R for the app and for each library package.
 */
public class LinkResources {
    /**
     * Passed with -I so that android: attributes and framework resources resolve during linking.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path gen = target.resolve("generated-sources/r");
        Path work = target.resolve("aar");
        List<Path> mainAars = list(target.resolve("aars-main.txt"));
        // A library that is also in the main list is skipped here because the main loop below
        // unpacks it into classes.
        for (Path aar : list(target.resolve("aars-test.txt"))) {
            if (!mainAars.contains(aar)) unpackClasses(aar, target.resolve("test-classes"));
        }
        // -m makes aapt write R.java under package directories, and --auto-add-overlay lets
        // library res add new names instead of only overriding existing ones.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"));
        Map<String, Set<String>> libraryNames = new TreeMap<>();
        int index = 0;
        for (Path aar : mainAars) {
            // The index prefix keeps two AARs with the same file name in separate directories,
            // e.g. 0-core.aar and 3-core.aar.
            Path dir = work.resolve((index++) + "-" + aar.getFileName());
            unpackClasses(aar, target.resolve("classes"));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                Set<String> names = new LinkedHashSet<>();
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (name.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, entry));
                        if (m.find()) pkg = m.group(1);
                    } else if (name.equals("R.txt")) {
                        for (String line : read(zip, entry).split("\n")) {
                            // An R.txt line such as "int string title 0x7f0a0001" yields the key
                            // "string title", the same form used for the linked table below; lines
                            // with fewer than three tokens are dropped.
                            String[] parts = line.trim().split(" ");
                            if (parts.length >= 3) names.add(parts[1] + " " + parts[2]);
                        }
                    } else if (name.startsWith("res/") && !entry.isDirectory()) {
                        Path out = dir.resolve(name);
                        Files.createDirectories(out.getParent());
                        byte[] bytes = zip.getInputStream(entry).readAllBytes();
                        if (name.endsWith(".xml")) bytes = fixForAapt1(name, new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, bytes);
                    }
                }
                // An AAR without res files adds no -S.
                if (Files.isDirectory(dir.resolve("res"))) {
                    command.add("-S");
                    command.add(dir.resolve("res").toString());
                }
                // Libraries declaring the same package merge their name sets into one R; a library
                // without a package or names gets no R.
                if (pkg != null && !names.isEmpty()) libraryNames.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(names);
            }
        }
        Files.createDirectories(gen);
        command.addAll(List.of("-A", "src/main/assets", "-J", gen.toString(), "-F", target.resolve("resources.apk").toString(),
                "--output-text-symbols", target.toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A failed link stops the build before any library R is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each library's R holds the names of its own R.txt with the ids of the linked app.
        Map<String, String> linked = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // The limit of 4 keeps an array value such as "{ 0x7f010001, 0x7f010002 }" whole in
            // the last part.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) linked.put(parts[1] + " " + parts[2], line);
        }
        for (Map.Entry<String, Set<String>> library : libraryNames.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String name : library.getValue()) {
                String line = linked.get(name);
                // Names that the linked app did not produce are skipped.
                if (line == null) continue;
                String[] parts = line.split(" ", 4);
                boolean array = parts[0].equals("int[]");
                // Array values lose their original braces and are wrapped again, giving "{
                // 0x7f010001, 0x7f010002 }"; int values are copied unchanged.
                String value = array ? "{ " + parts[3].replaceAll("[{}]", "").trim() + " }" : parts[3];
                types.computeIfAbsent(parts[1], k -> new StringBuilder()).append("    public static ")
                        .append(parts[0]).append(' ').append(parts[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder source = new StringBuilder("package " + library.getKey() + ";\n\npublic final class R {\n");
            // One nested class per resource type, in sorted order.
            types.forEach((type, body) -> source.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
            Path file = gen.resolve(library.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, source.append("}\n"));
        }
    }

    /** Debian's aapt1 rejects three forms that newer library res uses. */
    static String fixForAapt1(String name, String xml) {
        // Rewrites <id name="x"/> as <item type="id" name="x"/>.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        Matcher m = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(xml);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(out);
        xml = out.toString();
        // In layouts, @id/ references become @+id/, so an id first met as a reference is declared
        // there.
        return name.startsWith("res/layout") ? xml.replace("\"@id/", "\"@+id/") : xml;
    }

    static List<Path> list(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        // The file holds paths joined by the platform path separator; trim drops a trailing
        // newline, and empty pieces are skipped, so an empty file gives an empty list.
        for (String p : Files.readString(file).trim().split(File.pathSeparator)) if (!p.isEmpty()) out.add(Paths.get(p));
        return out;
    }

    static String read(ZipFile zip, ZipEntry entry) throws IOException {
        return new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
    }

    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                // Takes classes.jar plus any jar under libs/.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzip(zip.getInputStream(entry), into);
                }
            }
        }
    }

    static void unzip(InputStream jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Skips directories, module-info classes, and META-INF entries except
                // .kotlin_module files.
                if (e.isDirectory() || (name.startsWith("META-INF/") && !name.endsWith(".kotlin_module")) || name.endsWith("module-info.class")) continue;
                Path out = into.resolve(name);
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING means that when two jars hold the same entry, the one unpacked
                // later wins.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
