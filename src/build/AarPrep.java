// Build helper run by exec-maven-plugin (generate-sources) as:  java src/build/AarPrep.java key=value ...
// JDK only (single-file source launch). It
//  1. unpacks the AARs listed by dependency:build-classpath (mainAars / testAars files),
//  2. copies their classes.jar + libs/*.jar contents into target/classes (main) or target/test-classes (test),
//  3. rewrites AAR resources that aapt v1 (Debian `aapt`, framework-res API 29) cannot compile (aapt2-only syntax,
//     framework attributes/colours newer than API 29),
//  4. runs aapt: R.java for the app and for every AAR package (--extra-packages) + the resource package (.ap_),
//  5. writes com/android/tools/test_config.properties so Robolectric uses that .ap_ (binary resources).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
  /**
   * Filled from the command-line arguments; main reads keys such as aapt, framework, work, gen,
   * mainAars, testAars, classes, testClasses, manifest, res, assets, apk and the optional
   * extraPackages.
   */
  static final Map<String, String> arg = new HashMap<>();
  static final Set<String> framework = new HashSet<>();        // "attr/lStar", "color/white", ... known to -I apk
  /**
   * Gathered from every unpacked resource XML before any file is rewritten, so a macro defined in
   * one file can be inlined into another file.
   */
  static final Map<String, String> macros = new HashMap<>();   // aapt2 <macro> name -> value
  /**
   * The TreeMap keeps keys sorted, so the .r-aliases file and the order of the R.java
   * substitutions are the same on every run; it is saved per unpack directory and reloaded when
   * unpacking is skipped.
   */
  static final Map<String, String> rAliases = new TreeMap<>(); // "S_android_x" -> "S_x" for dropped styleable attrs
  static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so "res=a=b" maps res to "a=b".
    for (String s : args) arg.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
    String aapt = arg.getOrDefault("aapt", "aapt"), fwApk = arg.get("framework");
    Path work = Paths.get(arg.get("work")), gen = Paths.get(arg.get("gen"));
    // Every line of the form "spec resource 0x… android:type/name:" adds "type/name" to framework,
    // e.g. "attr/textColor"; the resource rewrite keeps a framework reference only when its key is
    // in this set, so the set must be filled before unpacking.
    Matcher fm = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(run(aapt, "dump", "resources", fwApk));
    while (fm.find()) framework.add(fm.group(1));

    // Main AARs are unpacked before test AARs and both add to the shared static maps, but only the
    // main ones feed the aapt command below.
    List<Path> main = unpack(list(arg.get("mainAars")), work.resolve("main"));
    List<Path> test = unpack(list(arg.get("testAars")), work.resolve("test"));
    for (Path d : main) extractClasses(d, Paths.get(arg.get("classes")));
    for (Path d : test) extractClasses(d, Paths.get(arg.get("testClasses")));

    // aapt: app res first (highest priority), then every AAR res dir; R for every AAR that has an R.txt.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", arg.get("manifest"), "-I", fwApk, "-S", arg.get("res")));
    // The app's own assets directory comes first; each AAR's assets path is listed even if absent,
    // and the loop below adds -A only for directories that exist.
    List<String> pkgs = new ArrayList<>(), assets = new ArrayList<>(List.of(arg.get("assets")));
    for (Path d : main) {
      if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
      // An AAR whose R.txt is missing or empty gets no R class; otherwise its manifest package
      // goes to --extra-packages so aapt writes an R.java in that package too.
      if (Files.exists(d.resolve("R.txt")) && Files.size(d.resolve("R.txt")) > 0) pkgs.add(manifestPackage(d));
      assets.add(d.resolve("assets").toString());
    }
    // extraPackages is a colon-separated list appended after the AAR packages.
    if (arg.containsKey("extraPackages")) pkgs.addAll(List.of(arg.get("extraPackages").split(":")));
    for (String a : assets) if (Files.isDirectory(Paths.get(a))) { cmd.add("-A"); cmd.add(a); }
    Path rTmp = work.resolve("r");
    // The R output directory is emptied first, so R.java files of packages no longer listed are
    // not copied again below.
    deleteTree(rTmp);
    Files.createDirectories(rTmp);
    Files.createDirectories(Paths.get(arg.get("apk")).getParent());
    cmd.addAll(List.of("--extra-packages", String.join(":", pkgs), "-J", rTmp.toString(), "-F", arg.get("apk")));
    // run throws with aapt's combined output on a non-zero exit, which stops the build before any
    // R.java is copied.
    run(cmd.toArray(new String[0]));

    // Copy R.java files to the generated source root, without javadoc, with aliases, only when changed.
    try (Stream<Path> s = Files.walk(rTmp)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
        String src = Files.readString(f).replaceAll("(?s)/\\*\\*.*?\\*/\\s*", "");
        // For an alias Foo_android_lStar -> Foo_lStar, the line "public static final int Foo_lStar
        // = 3;" gets " public static final int Foo_android_lStar = 3;" appended, so code that uses
        // the dropped styleable index still compiles.
        for (Map.Entry<String, String> e : rAliases.entrySet())
          src = src.replaceAll("(public static final int " + e.getValue() + " = (\\d+);)",
              "$1 public static final int " + e.getKey() + " = $2;");
        // The relative path keeps the package directories, e.g. r/a/b/R.java is written to
        // gen/a/b/R.java.
        Path out = gen.resolve(rTmp.relativize(f).toString());
        // Writing only on a change leaves the timestamps of unchanged sources alone, so an
        // incremental compile does not rebuild them.
        if (!Files.exists(out) || !Files.readString(out).equals(src)) { Files.createDirectories(out.getParent()); Files.writeString(out, src); }
      }
    }

    Path cfg = Paths.get(arg.get("testClasses"), "com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Paths are made absolute so the properties hold wherever the tests run from; the package is
    // read from the app manifest's directory.
    Files.writeString(cfg, "android_merged_manifest=" + abs(arg.get("manifest")) + "\n"
        + "android_resource_apk=" + abs(arg.get("apk")) + "\n"
        + "android_custom_package=" + manifestPackage(Paths.get(arg.get("manifest")).getParent()) + "\n");
  }

  /** Unzips each AAR into dir/<name>; redone (with resource fixes) only when the list of AARs changed. */
  static List<Path> unpack(List<Path> aars, Path dir) throws IOException {
    List<Path> out = new ArrayList<>();
    // Directory names are the AAR file names without ".aar", e.g. lib-1.0.aar unpacks to
    // dir/lib-1.0.
    for (Path a : aars) out.add(dir.resolve(a.getFileName().toString().replaceAll("\\.aar$", "")));
    // One line per AAR, path@lastModified in milliseconds, in list order: an added, removed,
    // reordered or touched AAR changes the stamp.
    String stamp = aars.stream().map(p -> p + "@" + p.toFile().lastModified()).collect(Collectors.joining("\n"));
    Path stampFile = dir.resolve(".stamp"), aliasFile = dir.resolve(".r-aliases");
    // On a matching stamp nothing is unpacked or rewritten, so the aliases of the earlier run are
    // restored from the file; it is written before the stamp, so it exists whenever the stamp
    // matches.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) {
      for (String l : Files.readAllLines(aliasFile)) if (!l.isEmpty()) rAliases.put(l.split("=")[0], l.split("=")[1]);
      return out;
    }
    // Deleting the whole directory also removes the stamp, so a run that fails from here on is
    // redone next time.
    deleteTree(dir);
    for (int i = 0; i < aars.size(); i++) unzip(new FileInputStream(aars.get(i).toFile()), out.get(i), n -> true);
    List<Path> xml = new ArrayList<>();
    for (Path d : out) if (Files.isDirectory(d.resolve("res")))
      try (Stream<Path> s = Files.walk(d.resolve("res"))) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xml::add); }
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    // Every macro is gathered in a first pass before the second pass rewrites any file, so a
    // reference resolves whatever the file order.
    for (Path f : xml) { Matcher m = macro.matcher(Files.readString(f)); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
    for (Path f : xml) {
      // Only files whose parent directory name starts with "values" (values, values-v21, …) get
      // the values-only rewrites.
      String s = Files.readString(f), fixed = fix(s, f.getParent().getFileName().toString().startsWith("values"));
      if (!fixed.equals(s)) Files.writeString(f, fixed);
    }
    // Aliases recorded during the rewrites are saved before the stamp.
    Files.writeString(aliasFile, rAliases.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("\n")));
    Files.writeString(stampFile, stamp);
    return out;
  }

  /** Rewrites one AAR resource XML so that aapt v1 with an API 29 framework-res accepts it. */
  static String fix(String s, boolean values) {
    // Macro definitions are removed first, then each @macro/name reference is replaced by the
    // value gathered in unpack.
    s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");                 // aapt2 macros: inline them
    s = sub(s, "@macro/([\\w.]+)", m -> macros.get(m.group(1)));
    if (values) {
      s = s.replace("<id name=", "<item type=\"id\" name=");                           // aapt2 <id/> shorthand
      // A dimen whose value ends in %, e.g. <dimen name="x">50%</dimen>, becomes a generic item of
      // type dimen with the same value.
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // Any <attr> start tag naming an android: attribute loses its format="…" attribute; the rest
      // of the tag is kept.
      s = sub(s, "<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>", m -> m.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
      // Each declare-styleable is rewritten on its own so its name is at hand: an android: child
      // the framework lacks is removed and recorded, e.g. android:lStar in Foo adds
      // Foo_android_lStar -> Foo_lStar; known children stay.
      s = sub(s, "(?s)<declare-styleable name=\"(\\w+)\">.*?</declare-styleable>", m -> sub(m.group(),
          "\\s*<attr name=\"android:(\\w+)\"\\s*/>", a -> {                              // e.g. android:lStar (API 31)
            if (framework.contains("attr/" + a.group(1))) return a.group();
            rAliases.put(m.group(1) + "_android_" + a.group(1), m.group(1) + "_" + a.group(1));
            return "";
          }));
      // A style item setting an android: attribute the framework lacks is dropped whole, leading
      // whitespace included.
      s = sub(s, "\\s*<item name=\"android:(\\w+)\">[^<]*</item>", m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
    } else {
      s = s.replace("\"@id/", "\"@+id/");                                                // aapt2 allows forward @id refs
    }
    // Applied to every file: an android:name="value" attribute unknown to the framework is
    // removed, except lStar, which becomes app:lStar with its value kept.
    s = sub(s, "\\sandroid:(\\w+)=\"([^\"]*)\"", m -> {                                  // XML attrs newer than API 29
      if (framework.contains("attr/" + m.group(1))) return m.group();
      return m.group(1).equals("lStar") ? " app:lStar=\"" + m.group(2) + "\"" : "";       // core's compat inflater reads app:lStar
    });
    // When app:lStar was added and the file has no res-auto namespace yet, xmlns:app is inserted
    // before the first xmlns:android; a file without xmlns:android is left as it is.
    if (s.contains(" app:lStar=") && !s.contains(RES_AUTO))
      s = s.replaceFirst("xmlns:android=", "xmlns:app=\"" + RES_AUTO + "\" xmlns:android=");
    s = sub(s, "@android:(\\w+)/([\\w.]+)", m -> {                                       // @android:color/system_* (API 31)
      // Known framework resources pass unchanged; of the unknown ones only colours are replaced,
      // any other type stops the build.
      if (framework.contains(m.group(1) + "/" + m.group(2))) return m.group();
      Matcher t = Pattern.compile("_(\\d+)$").matcher(m.group(2));
      if (!m.group(1).equals("color")) throw new IllegalStateException("unknown framework resource " + m.group());
      // A trailing _N sets the grey g = 255 - N*255/1000 clamped to 0..255, e.g. _100 gives 230
      // (#ffe6e6e6) and _900 gives 26 (#ff1a1a1a); a name without a number suffix gives 128.
      int g = t.find() ? Math.max(0, Math.min(255, 255 - Integer.parseInt(t.group(1)) * 255 / 1000)) : 128;
      return String.format("#ff%02x%02x%02x", g, g, g);                                  // grey placeholder by tone
    });
    // Theme references ?android:attr/… are only checked: any still unknown after the rewrites
    // throws, naming the reference.
    Matcher q = Pattern.compile("\\?android:attr/(\\w+)").matcher(s);
    while (q.find()) if (!framework.contains("attr/" + q.group(1))) throw new IllegalStateException("unknown " + q.group());
    return s;
  }

  static void extractClasses(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>(List.of(aarDir.resolve("classes.jar")));
    if (Files.isDirectory(aarDir.resolve("libs")))
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    for (Path j : jars) if (Files.exists(j)) unzip(new FileInputStream(j.toFile()), dest, n -> !n.startsWith("META-INF/"));
  }

  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        // normalize plus startsWith(dest) skips entries whose name leads outside dest, e.g.
        // "../x"; directory entries are skipped because parents are created for each file.
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest) || e.isDirectory() || !keep.test(e.getName())) continue;
        Files.createDirectories(p.getParent());
        // Files.copy reads only the current entry, since ZipInputStream reports end of stream at
        // the entry's end.
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Each match is replaced by f's result taken literally, because quoteReplacement escapes $ and \
   * in it; the pattern is compiled anew on every call.
   */
  static String sub(String s, String regex, Function<Matcher, String> f) {
    Matcher m = Pattern.compile(regex).matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
    return m.appendTail(b).toString();
  }

  /**
   * Returns the first package="…" found in the directory's AndroidManifest.xml by a text match,
   * not an XML parse.
   */
  static String manifestPackage(Path dir) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
    if (!m.find()) throw new IllegalStateException("no package in " + dir);
    return m.group(1);
  }

  static List<Path> list(String file) throws IOException {
    String s = Files.readString(Paths.get(file)).trim();
    // The file holds one path-separator-joined list; an empty or whitespace-only file gives an
    // empty list.
    return s.isEmpty() ? List.of() : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
  }

  /**
   * Stderr is merged into stdout and all output is read before waitFor, so the child cannot block
   * on a full pipe; a non-zero exit throws with the command and its output.
   */
  static String run(String... cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
    return out;
  }

  static String abs(String p) { return Paths.get(p).toAbsolutePath().normalize().toString(); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order sorts a directory's children before the directory itself, so each directory is
    // empty when deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
