/*
 * Unpacks Android library archives and builds resources without Gradle, in one pass through main
 * over shared state: names collects every archive seen, cmd grows into a single aapt command as
 * resource directories are found, and packages collects the library packages that own resources.
 * Unpacking is incremental: an archive whose CRC32 equals the value stored in its directory's .crc
 * file is left as it is, and directories whose archive is gone are deleted. The helper methods do
 * the zip and file work, while fixResources and mentionsSupport inspect content. aapt must run
 * after every -S path is added and before the R files are read, because the app's R.java it writes
 * is the template for every library R.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unzips the AARs of target/aar-files (jetifying those built against android.support), makes their
 * resources readable by aapt 1, puts their classes into target/classes, runs aapt over the app's and the AARs'
 * resources, gives each library package an R that hands on to the app's R, and writes Robolectric's test config.
 * Usage: java PrepareAars.java BASEDIR
 */
public class PrepareAars {
    public static void main(String[] args) throws Exception {
        // args[0] is required. Both paths are made absolute, so every path handed to aapt or
        // written into the test config is absolute.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path aars = target.resolve("aars"), classes = target.resolve("classes"), assets = target.resolve("merged-assets");
        Files.createDirectories(aars);
        Files.createDirectories(classes);
        // A TreeSet keeps archive names sorted, so the order of class copying, asset merging and
        // -S arguments is alphabetical by archive name and the same on every run.
        Set<String> names = new TreeSet<>();
        // listFiles returns null when the directory is missing or unreadable; the next line treats
        // that as no archives.
        File[] files = target.resolve("aar-files").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        for (File aar : files == null ? new File[0] : files) {
            // Only a trailing ".aar" is cut, so "foo.bar-1.0.aar" becomes "foo.bar-1.0", which is
            // also the directory name under target/aars.
            String name = aar.getName().replaceAll("\\.aar$", "");
            names.add(name);
            Path dir = aars.resolve(name), mark = dir.resolve(".crc");
            // The CRC covers the whole archive file. A changed archive gets a new value and is
            // unpacked again.
            String crc = Long.toString(crc(aar.toPath()));
            if (Files.exists(mark) && crc.equals(Files.readString(mark))) continue;
            // Old contents are removed first, so files dropped from a new version of the archive
            // do not linger.
            delete(dir);
            File src = aar;
            // Archives named "androidx." are never scanned. Any other archive is jetified only if
            // its classes.jar mentions android/support/.
            if (!name.startsWith("androidx.") && mentionsSupport(aar)) {
                src = target.resolve("jetified-" + aar.getName()).toFile();
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                        .transform2(Collections.singleton(new FileMapping(aar, src)), true, false);
            }
            // unzip closes the stream when it finishes.
            unzip(new FileInputStream(src), dir);
            fixResources(dir.resolve("res"));
            // The mark is written last, so an unpack that stops part way leaves no matching mark
            // and is redone on the next run.
            Files.writeString(mark, crc);
        }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars)) {
            // Any entry in target/aars that does not match a current archive name is removed,
            // including stray files.
            for (Path p : ds) if (!names.contains(p.getFileName().toString())) delete(p);
        }
        // The app manifest and the platform framework resources come first. -m places the
        // generated R.java in package directories under the -J path.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "21", "--target-sdk-version", "30", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String r : new String[]{"src/main/res", "stubs/res"}) {
            // App resource directories are added before any library's. aapt takes the first match
            // from left to right, so app resources override library resources of the same name.
            if (Files.isDirectory(base.resolve(r))) { cmd.add("-S"); cmd.add(base.resolve(r).toString()); }
        }
        // Merged assets are rebuilt from scratch on every run. App assets are copied first, and
        // copyTree never overwrites a file, so on a path clash the app's file wins over any
        // library's.
        delete(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        Set<String> packages = new TreeSet<>();
        for (String name : names) {
            Path dir = aars.resolve(name);
            for (String jar : jars(dir)) unzipClasses(dir.resolve(jar), classes);
            copyTree(dir.resolve("assets"), assets);
            Path res = dir.resolve("res");
            // Empty or missing res directories are not passed to aapt, and their libraries get no
            // R.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                cmd.add("-S");
                cmd.add(res.toString());
                // The package comes from the first package="..." in the library manifest. A
                // manifest without one adds no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("aapt"));
        // These last arguments say where aapt reads the merged assets (-A), writes R sources (-J)
        // and writes the resource APK (-F).
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", target.resolve("aapt/resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt output goes to this process's console. A non-zero exit stops the build before any R
        // file is touched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR = gen.resolve("com/belbedor/stringchat/R.java");
        // Dropping final from the nested classes lets the library R classes below extend them. The
        // edited text is written back and also reused as the template.
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        // Each nested class becomes one line. For example, "public static class id" yields "public
        // static class id extends com.belbedor.stringchat.R.id {}", so a library's R.id.x reaches
        // the app's inherited static field.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        StringBuilder body = new StringBuilder();
        while (m.find()) {
            body.append("    public static class ").append(m.group(1)).append(" extends com.belbedor.stringchat.R.").append(m.group(1)).append(" {}\n");
        }
        // The app's own package is removed so that its aapt-generated R.java is not overwritten.
        packages.remove("com.belbedor.stringchat");
        for (String pkg : packages) {
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, "package " + pkg + ";\n\npublic final class R {\n" + body + "}\n");
        }
        // The properties point at the absolute manifest path and the resource APK just written,
        // and name the package where R lives.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("aapt/resources.ap_")
                + "\nandroid_custom_package=com.belbedor.stringchat\n");
    }

    /** aapt 1 reads neither AAPT2's <id/> tags, nor formats on android: attributes, nor forward @id references. */
    static void fixResources(Path res) throws IOException {
        // A missing res directory leaves nothing to patch.
        if (!Files.isDirectory(res)) return;
        try (var walk = Files.walk(res)) {
            // Every .xml file at any depth under res is visited, not only values files.
            for (Path f : (Iterable<Path>) walk.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                // For example, <id name="foo"/> becomes <item type="id" name="foo"/>. <attr
                // format="color" name="android:x" and <attr name="android:x" format="color" both
                // become <attr name="android:x". Attributes in the app's own namespace keep their
                // format.
                String s = Files.readString(f), t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // This applies to layout and qualified folders such as layout-land. "@id/x"
                // becomes "@+id/x", so each id is declared where it is used.
                if (f.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
                // Only changed files are rewritten.
                if (!s.equals(t)) Files.writeString(f, t);
            }
        }
    }

    /**
     * Reads classes.jar inside the archive as a nested zip stream. Each .class entry's bytes are
     * decoded as ISO-8859-1, one char per byte, so a plain substring search finds
     * "android/support/". The first hit returns true.
     */
    static boolean mentionsSupport(File aar) throws IOException {
        try (ZipFile z = new ZipFile(aar)) {
            ZipEntry e = z.getEntry("classes.jar");
            // An archive without classes.jar has no classes to jetify.
            if (e == null) return false;
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                    if (c.getName().endsWith(".class") && new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns paths relative to the unpacked archive: classes.jar first, if present, then each jar
     * in libs in listing order.
     */
    static List<String> jars(Path dir) {
        List<String> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add("classes.jar");
        // list returns null when there is no libs directory; the next line treats that as empty.
        String[] libs = dir.resolve("libs").toFile().list((d, n) -> n.endsWith(".jar"));
        for (String l : libs == null ? new String[0] : libs) out.add("libs/" + l);
        return out;
    }

    /**
     * Copies every file entry of the jar into the shared classes directory, overwriting same-named
     * files. Directory entries, the jar manifest and signature files directly under META-INF are
     * skipped.
     */
    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(jar.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = to.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzip(InputStream stream, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(stream)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize removes "." and ".." segments from the entry name before it is
                // resolved.
                Path out = to.resolve(e.getName()).normalize();
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Existing files are overwritten, and the entry's bytes are read from the current
                // position of the zip stream.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Copies the files under from into to, keeping relative paths. A missing source copies
     * nothing.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (var walk = Files.walk(from)) {
            for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                // Existing targets are kept, so the first copy of any path wins.
                if (!Files.exists(out)) Files.copy(f, out);
            }
        }
    }

    /**
     * Reads the whole file into memory. CRC32 returns an unsigned 32-bit value as a long.
     */
    static long crc(Path f) throws IOException {
        CRC32 c = new CRC32();
        c.update(Files.readAllBytes(f));
        return c.getValue();
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // In reverse path order a child sorts before its parent, so every directory is already
            // empty when its turn comes. File.delete reports failure only through its return
            // value, which is ignored here.
            walk.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
