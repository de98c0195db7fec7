// Build step run by Maven (exec-maven-plugin, single-file Java program) in generate-sources:
//  1. copies src/main/java into the generated source root, leaving out the files that
//     build-excludes.txt names (one path a line, relative to the repo);
//  2. unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
//     target/test-classes) and its res into target/aar/<name>, rewritten for aapt v1;
//  3. runs Debian's aapt over the app's res and the AARs' res, giving com.grainger.nssm2020.R,
//     one R per library package and the resources apk that Robolectric loads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Drives a three-stage build whose stages share only the static base (repo root, args[0]) and
 * target (build output, args[1]) paths, so main must set both before any other method runs. Source
 * copying is incremental per file, judged by size and modification time. AAR unpacking and the
 * aapt run are each skipped whole when a SHA-256 stamp over their inputs matches the .stamp file
 * left in their output directory. The aapt stage reads the AAR directories that unpacking filled,
 * and builds every library R from the symbol values of that one aapt run, so library and app ids
 * agree. Every run ends by rewriting the Robolectric test config, even when aapt was skipped.
 */
public class Prepare {
    static final String APP_PACKAGE = "com.grainger.nssm2020";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        copySources();
        List<Path> mainAars = list("aars-main.txt");
        List<Path> allAars = list("aars-all.txt");
        // The stamp hashes both AAR path lists and this script's modification time, so editing the
        // script forces a fresh unpack; only the AAR paths, not their contents, enter the hash.
        String aarStamp = hash(allAars.toString() + mainAars + Files.getLastModifiedTime(base.resolve("tools/Prepare.java")));
        Path aarDir = target.resolve("aar");
        // The stamp is written only after every AAR has unpacked, so a run that throws part way
        // leaves no stamp and the next run redoes the whole step.
        if (!stampMatches(aarDir, aarStamp)) {
            deleteTree(aarDir);
            for (Path aar : allAars) {
                // An AAR listed in aars-all.txt but not in aars-main.txt sends its classes to
                // test-classes; its res and assets still go to aarDir and on to aapt.
                boolean main = mainAars.contains(aar);
                unpack(aar, main ? target.resolve("classes") : target.resolve("test-classes"), aarDir.resolve(name(aar)));
            }
            writeStamp(aarDir, aarStamp);
        }
        // Runs even when unpacking was skipped, because runAapt keeps its own stamp.
        runAapt(aarDir, allAars);
    }

    // ---- sources ----------------------------------------------------------------------------

    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("generated-sources/app");
        // Entries are compared as strings against base.relativize output, which uses the platform
        // separator, so a line must match that exactly; blank lines and lines starting with # are
        // ignored.
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build-excludes.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            // The stream is turned into an Iterable so the loop body can throw IOException, which
            // a lambda passed to forEach could not.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = base.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path dest = out.resolve(src.relativize(f).toString());
                wanted.add(dest);
                // Copying with COPY_ATTRIBUTES keeps the source mtime on the copy, which is what
                // lets this size and mtime check skip unchanged files on the next run.
                if (Files.exists(dest) && Files.size(dest) == Files.size(f)
                        && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Second pass deletes any generated file that no longer has a source, such as one just
        // deleted or newly excluded; emptied directories are left in place.
        if (Files.exists(out)) {
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }

    // ---- AARs -------------------------------------------------------------------------------

    static List<Path> list(String file) throws IOException {
        // The file is read from target, not base; a missing or blank file gives an empty list, and
        // paths keep their order, split on File.pathSeparator (':' on Unix, ';' on Windows).
        Path p = target.resolve(file);
        if (!Files.exists(p)) return List.of();
        String text = Files.readString(p).trim();
        if (text.isEmpty()) return List.of();
        List<Path> out = new ArrayList<>();
        for (String s : text.split(File.pathSeparator)) out.add(Paths.get(s));
        return out;
    }

    static String name(Path aar) {
        // Only a trailing .aar is removed, e.g. core-1.2.aar gives core-1.2.
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    /**
     * Jars go into classesDir, res, assets, R.txt and AndroidManifest.xml go into resDir under
     * their entry paths, and every other entry is skipped.
     */
    static void unpack(Path aar, Path classesDir, Path resDir) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzipJar(in, classesDir);
                    }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                        || n.startsWith("assets/")) {
                    Path dest = resDir.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        byte[] data = in.readAllBytes();
                        // Only XML under res/ passes through rewrite; images, R.txt, the manifest
                        // and assets are written byte for byte.
                        if (n.startsWith("res/") && n.endsWith(".xml")) {
                            data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(dest, data);
                    }
                }
            }
        }
    }

    /**
     * zin is left unclosed; the caller's try-with-resources closes the entry stream beneath it.
     */
    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module") && !n.endsWith(".version")) continue;
            Path dest = dir.resolve(n);
            // An entry whose normalized path leaves dir, such as ../x.class, is skipped.
            if (!dest.normalize().startsWith(dir)) continue;
            Files.createDirectories(dest.getParent());
            // Jars unpacked later overwrite same-named files from earlier ones.
            Files.write(dest, zin.readAllBytes());
        }
    }

    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * Group 1 is the attr name; the tail matches either a self-closing tag or a body up to the
     * first </attr>, so enum and flag children stay with their attr.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    // aapt v1 reads aapt2's resources after these rewrites.
    static String rewrite(String entry, String xml) {
        // The prefix also matches qualified folders such as res/values-v21.
        boolean values = entry.startsWith("res/values");
        if (values) {
            // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = STYLEABLE.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String body = m.group(1);
                // seen is reset per styleable, so a name may still appear once in each of several
                // styleables.
                Set<String> seen = new HashSet<>();
                Matcher a = ATTR.matcher(body);
                StringBuilder nb = new StringBuilder();
                while (a.find()) {
                    String attr = a.group(0);
                    // A repeated attr name within one styleable is dropped, keeping the first;
                    // e.g. two <attr name="foo"/> lines leave one.
                    if (!seen.add(a.group(1))) {
                        a.appendReplacement(nb, "");
                        continue;
                    }
                    // e.g. <attr name="android:text" format="string"/> becomes <attr
                    // name="android:text"/>.
                    if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                    // quoteReplacement stops $ or \ in the XML text from being read as group
                    // references.
                    a.appendReplacement(nb, Matcher.quoteReplacement(attr));
                }
                a.appendTail(nb);
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0).replace(body, nb.toString())));
            }
            m.appendTail(sb);
            xml = sb.toString();
        } else {
            // Outside values, quoted "@id/ references become "@+id/ so aapt creates an id that no
            // values file declares.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    // ---- aapt -------------------------------------------------------------------------------

    static void runAapt(Path aarDir, List<Path> aars) throws Exception {
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rSrc = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        // The stamp takes the AAR paths plus each file's path, mtime and size under app res,
        // manifest, assets and this script; sorting the walk keeps the text stable between runs.
        StringBuilder stampText = new StringBuilder(aars.toString());
        for (Path p : List.of(appRes, manifest, base.resolve("src/main/assets"), base.resolve("tools/Prepare.java"))) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> files = Files.walk(p)) {
                for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                    stampText.append(f).append(Files.getLastModifiedTime(f)).append(Files.size(f));
                }
            }
        }
        String stamp = hash(stampText.toString());
        // Both the stamp and the apk must exist to skip; the test config is rewritten on the skip
        // path too.
        if (stampMatches(rSrc, stamp) && Files.exists(apk)) {
            writeTestConfig(apk, manifest);
            return;
        }
        // Deleting rSrc first drops R classes of packages no longer present and removes the stamp,
        // so a failed aapt run is retried next time.
        deleteTree(rSrc);
        // aapt v1 knows no navigation type: the graphs go to xml/.
        Path res = target.resolve("res-app");
        deleteTree(res);
        // A TreeSet keeps the generated navigation fields in sorted order.
        Set<String> navNames = new TreeSet<>();
        if (Files.exists(appRes)) {
            try (Stream<Path> files = Files.walk(appRes)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = appRes.relativize(f);
                    // rel's first element is the resource folder name; only a folder named exactly
                    // navigation is moved.
                    String dir = rel.getName(0).toString();
                    Path dest = res.resolve(rel.toString());
                    if (dir.equals("navigation")) {
                        // e.g. navigation/main_graph.xml becomes xml/main_graph.xml and main_graph
                        // is recorded.
                        dest = res.resolve("xml").resolve(rel.getFileName().toString());
                        navNames.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
                    }
                    Files.createDirectories(dest.getParent());
                    // Every app XML file has @navigation/ references rewritten to @xml/ to follow
                    // the move; other files are copied unchanged.
                    if (f.toString().endsWith(".xml")) {
                        Files.writeString(dest, Files.readString(f).replace("@navigation/", "@xml/"));
                    } else {
                        Files.copy(f, dest);
                    }
                }
            }
        }
        // Created even without app res, so the first -S always names an existing directory.
        Files.createDirectories(res);
        Path gen = target.resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt gives precedence to the earlier -S directory, so app resources, listed first, win
        // over AAR ones; --auto-add-overlay lets the AAR folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-S", res.toString()));
        List<Path> libs = new ArrayList<>();
        for (Path aar : aars) {
            Path dir = aarDir.resolve(name(aar));
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
            }
            // Only AARs that carry an R.txt get a library R class.
            if (Files.exists(dir.resolve("R.txt"))) libs.add(dir);
        }
        Path assets = target.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // App assets are copied first, then each AAR's in list order with overwrite, so on a name
        // clash the last AAR's file wins.
        for (Path aar : aars) copyTree(aarDir.resolve(name(aar)).resolve("assets"), assets);
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", gen.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a nonzero exit aborts before any R is
        // written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // R.txt lines read "int id foo 0x7f0a0001"; the key is type and name ("id foo") and the
        // value is the whole line, and the split limit of 4 keeps an int[] value such as "{ 0x1,
        // 0x2 }" in one piece.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) merged.put(parts[1] + " " + parts[2], line);
        }
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        if (!navNames.isEmpty()) {
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            // Matches the xml class up to the first newline followed by a four-space-indented
            // closing brace, the layout aapt writes for nested classes.
            Matcher xm = Pattern.compile("public static final class xml \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(r);
            String xmlBlock = xm.find() ? xm.group(1) : "";
            for (String n : navNames) {
                Matcher v = Pattern.compile("public static final int " + n + "=(0x[0-9a-f]+);").matcher(xmlBlock);
                // A graph whose name has no xml field gets no navigation field.
                if (v.find()) nav.append("        public static final int ").append(n).append('=').append(v.group(1)).append(";\n");
            }
            nav.append("    }\n");
            // The navigation class is spliced in before the last closing brace, the end of class
            // R.
            r = r.substring(0, r.lastIndexOf('}')) + nav + "}\n";
        }
        write(rSrc.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"), r);

        // The app package is marked done up front so a library sharing it cannot overwrite the app
        // R; among libraries, the first with a given package wins.
        Set<String> done = new HashSet<>(Set.of(APP_PACKAGE));
        for (Path lib : libs) {
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            if (pkg == null || !done.add(pkg)) continue;
            write(rSrc.resolve(pkg.replace('.', '/')).resolve("R.java"), libraryR(pkg, lib.resolve("R.txt"), merged));
        }
        writeStamp(rSrc, stamp);
        writeTestConfig(apk, manifest);
    }

    /**
     * Each symbol in the library R.txt takes its type and value from the merged app R.txt, so it
     * matches the ids in the apk; symbols missing from the merge are dropped, and the TreeMap
     * sorts inner classes by type name.
     */
    static String libraryR(String pkg, Path rTxt, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            String have = merged.get(parts[1] + " " + parts[2]);
            if (have == null) continue;
            String[] m = have.split(" ", 4);
            // An int[] value is re-braced, e.g. "{ 0x1, 0x2 }" stays "{ 0x1, 0x2 }" while loose
            // brace spacing is normalized.
            String value = m[0].equals("int[]") ? "{ " + m[3].replaceAll("[{}]", "").trim() + " }" : m[3];
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("        public static final ").append(m[0]).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        }
        return sb.append("}\n").toString();
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the manifest text; returns null when the file or
        // attribute is absent.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeTestConfig(Path apk, Path manifest) throws IOException {
        // The properties use absolute paths so they hold wherever the tests run from.
        write(target.resolve("test-classes/com/android/tools/test_config.properties"),
                "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- helpers ----------------------------------------------------------------------------

    static void write(Path p, String text) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // Gives 64 lowercase hex characters for the UTF-8 bytes of s.
        return HexFormat.of().formatHex(d);
    }

    static boolean stampMatches(Path dir, String stamp) throws IOException {
        Path f = dir.resolve(".stamp");
        // An exact string match; any stray whitespace in .stamp counts as a mismatch.
        return Files.exists(f) && Files.readString(f).equals(stamp);
    }

    static void writeStamp(Path dir, String stamp) throws IOException {
        write(dir.resolve(".stamp"), stamp);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse path order puts children before parents, so each directory is empty when it
            // is deleted.
            for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
