#!/usr/bin/env python3
"""Android resources and AAR classes for a Maven build, without the Android SDK.

Run by Maven (maven-antrun-plugin, generate-sources phase) after maven-dependency-plugin
has copied the resolved AARs into BUILD/aar/main (compile+runtime scope) and BUILD/aar/test.

 1. Unzips every AAR. classes.jar and libs/*.jar go into BUILD/classes (test-scope AARs
    into BUILD/test-classes), so kotlinc, javac and surefire find them on their class paths.
 2. Copies each library's res/ (and the app's src/main/res) into a form Debian's aapt v1
    (API 29 framework) accepts:
      - drops resource dirs qualified -vNN with NN > 29 (only newer framework APIs use them);
      - <id name="x"/> -> <item type="id" name="x"/>            (aapt2 short form)
      - <dimen name="d">30%</dimen> -> <item name="d" type="dimen">30%</item>
      - <macro name="m">v</macro> expanded into every @macro/m   (aapt2 only)
      - <attr name="android:x" format=".."/> in a declare-styleable -> format dropped
      - android:x attrs the API 29 framework lacks (android:lStar, API 31): in a
        declare-styleable renamed to an app attr android_x (R field name unchanged, so
        ColorStateListItem_android_lStar still links); style items / XML attributes removed;
      - "@id/x" -> "@+id/x" outside values/ (aapt v1 rejects ids referenced before defined);
      - res/navigation/*.xml -> res/xml/ and @navigation/ -> @xml/ (aapt v1 has no
        "navigation" type); R.navigation.* is appended to the app's R.java (= R.xml ids).
 3. Runs aapt (on a copy of the manifest without android: attributes unknown to API 29): the app's R.java and R.txt, and the binary resource package
    BUILD/resources.ap_; then writes R.java for each library package whose code uses its own
    R: the symbols of that library's R.txt with the app's ids (as AGP does).
 4. Writes BUILD/test-classes/com/android/tools/test_config.properties for Robolectric.

usage: android_resources.py BASEDIR BUILDDIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, OUT = (os.path.abspath(p) for p in sys.argv[1:3])
FW = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
MAX_API = 29
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
APP_ASSETS = os.path.join(BASE, "src/main/assets")
X = os.path.join(OUT, "aar-x")         # unzipped AARs
RES = os.path.join(OUT, "aar-res")     # res dirs as handed to aapt (app first)
GEN = os.path.join(OUT, "generated-sources/aapt")
# attrs newer than the framework aapt knows, with the format they get as app attrs
NEW_ATTR_FORMAT = {"lStar": "float"}
ANY_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction"


def die(msg):
    sys.exit("android_resources.py: " + msg)


if not shutil.which("aapt"):
    die("aapt not found: apt-get install -y aapt android-framework-res")
if not os.path.isfile(FW):
    die(FW + " not found: apt-get install -y android-framework-res")

dump = subprocess.run(["aapt", "dump", "resources", FW], check=True,
                      capture_output=True, text=True).stdout
FW_ATTRS = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+):", dump))


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


SEEN = {}   # extracted entry -> AAR it came from


def unpack_classes(aar_name, aar_dir, dest):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith("/") or name == "META-INF/MANIFEST.MF" \
                        or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", name):
                    continue
                key = (dest, name)
                if key in SEEN and (name.endswith(".class") or name.endswith(".kotlin_module")):
                    # one class dir for all AARs: a clash would silently drop code
                    die("%s is in both %s and %s" % (name, SEEN[key], aar_name))
                SEEN[key] = aar_name
                z.extract(name, dest)


def api_of(qualifiers):
    m = re.search(r"-v(\d+)(?:-|$)", qualifiers)
    return int(m.group(1)) if m else 0


def copy_res(src, dest):
    """Copies res dir src to dest, leaving out dirs for API levels above MAX_API."""
    for q in sorted(os.listdir(src)):
        if os.path.isdir(os.path.join(src, q)) and api_of(q) <= MAX_API:
            shutil.copytree(os.path.join(src, q), os.path.join(dest, q))


def fix_styleable_attr(m):
    tag = m.group(0)
    name = re.search(r'name="android:(\w+)"', tag).group(1)
    if name not in FW_ATTRS:   # unknown to aapt: an app attr with the same R field name
        fmt = NEW_ATTR_FORMAT.get(name, ANY_FORMAT)
        return '<attr name="android_%s" format="%s"/>' % (name, fmt)
    return '<attr name="android:%s"/>' % name   # framework attrs can't be redefined


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # aapt v1 takes fractions only as <item type="dimen">
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        # <attr name="android:x" .../> (maybe with a format) inside declare-styleable
        body = re.sub(r'<attr\s[^>]*name="android:\w+"[^>]*/>', fix_styleable_attr, m.group(0))
        return body
    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
    # style items for attrs aapt's framework lacks
    text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
    return text


def read_symbols(path):
    """R.txt lines 'int[] styleable Foo { 0x1, 0x2 }' / 'int attr bar 0x7f010000' -> dict."""
    syms = {}
    if os.path.isfile(path):
        with open(path, encoding="utf-8") as f:
            for line in f:
                parts = line.split(None, 3)
                if len(parts) == 4:
                    syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_library_r(pkg, lib_syms, app_syms):
    classes = {}
    for (cls, name), (typ, _) in lib_syms.items():
        typ2, value = app_syms.get((cls, name), (typ, "{ }" if typ == "int[]" else "0"))
        classes.setdefault(cls, []).append("        public static final %s %s = %s;\n" % (typ2, name, value))
    out = ["package %s;\n\npublic final class R {\n    private R() {}\n" % pkg]
    for cls in sorted(classes):
        out.append("    public static final class %s {\n        private %s() {}\n" % (cls, cls))
        out += sorted(classes[cls])
        out.append("    }\n")
    out.append("}\n")
    d = os.path.join(GEN, pkg.replace(".", "/"))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.writelines(out)


def main():
    for d in (X, RES, GEN):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    classes = os.path.join(OUT, "classes")
    test_classes = os.path.join(OUT, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    app_pkg = package_of(MANIFEST)
    if not app_pkg:
        die(MANIFEST + " has no package attribute")

    res_dirs, extra_pkgs, lib_rtxt = [], [], {}

    # app res first: on duplicates aapt v1 lets the first -S win
    app_stage = os.path.join(RES, "0-app")
    copy_res(APP_RES, app_stage)
    nav_names = []
    nav_dir = os.path.join(app_stage, "navigation")
    if os.path.isdir(nav_dir):
        os.makedirs(os.path.join(app_stage, "xml"), exist_ok=True)
        for f in sorted(os.listdir(nav_dir)):
            target = os.path.join(app_stage, "xml", f)
            if os.path.exists(target):
                die("res/xml/%s clashes with res/navigation/%s" % (f, f))
            shutil.move(os.path.join(nav_dir, f), target)
            nav_names.append(os.path.splitext(f)[0])
        os.rmdir(nav_dir)
    res_dirs.append(app_stage)

    for sub, dest in (("test", test_classes), ("main", classes)):
        src = os.path.join(OUT, "aar", sub)
        aars = sorted(a for a in os.listdir(src) if a.endswith(".aar")) if os.path.isdir(src) else []
        # material and appcompat override resources of their dependencies: put them first
        aars.sort(key=lambda a: (0 if a.startswith("material-") else 1 if a.startswith("appcompat-") else 2, a))
        for aar in aars:
            name = aar[:-4]
            d = os.path.join(X, sub, name)
            with zipfile.ZipFile(os.path.join(src, aar)) as z:
                z.extractall(d)
            unpack_classes(name, d, dest)
            if sub == "test":
                continue
            pkg = package_of(os.path.join(d, "AndroidManifest.xml"))
            jar = os.path.join(d, "classes.jar")
            if pkg and os.path.isfile(jar):
                prefix = pkg.replace(".", "/") + "/R$"
                with zipfile.ZipFile(jar) as z:
                    if any(prefix.encode() in z.read(n) for n in z.namelist() if n.endswith(".class")):
                        extra_pkgs.append(pkg)
                        lib_rtxt.setdefault(pkg, []).append(os.path.join(d, "R.txt"))
            lib_res = os.path.join(d, "res")
            if os.path.isdir(lib_res) and any(os.scandir(lib_res)):
                stage = os.path.join(RES, name)
                copy_res(lib_res, stage)
                res_dirs.append(stage)

    # aapt2-only syntax and newer-framework attrs -> aapt v1 syntax
    macros = {}
    xml_files = []
    for r in res_dirs:
        for q in sorted(os.listdir(r)):
            for f in sorted(os.listdir(os.path.join(r, q))):
                if f.endswith(".xml"):
                    xml_files.append((q, os.path.join(r, q, f)))
    for q, path in xml_files:
        if q.startswith("values"):
            with open(path, encoding="utf-8") as f:
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', f.read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()

    def expand(value, depth=0):
        if depth > 10:
            die("macro loop: " + value)
        return re.sub(r"@macro/(\w+)", lambda m: expand(macros[m.group(1)], depth + 1), value)

    for q, path in xml_files:
        with open(path, encoding="utf-8") as f:
            text = orig = f.read()
        if "@macro/" in text:
            text = expand(text)
        text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
        if q.startswith("values"):
            text = fix_values(text)
        else:
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
        text = text.replace("@navigation/", "@xml/")
        if not q.startswith("values"):
            text = text.replace('"@id/', '"@+id/')   # aapt v1 rejects forward @id refs
        if text != orig:
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)

    # the manifest for aapt: without android: attributes the API 29 framework lacks
    # (e.g. android:enableOnBackInvokedCallback); Robolectric still reads the original
    staged_manifest = os.path.join(RES, "AndroidManifest.xml")
    with open(MANIFEST, encoding="utf-8") as f:
        text = f.read()
    with open(staged_manifest, "w", encoding="utf-8") as f:
        f.write(re.sub(r'\s+android:(\w+)="[^"]*"',
                       lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text))

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", staged_manifest]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-I", FW, "-J", GEN, "--custom-package", app_pkg, "--output-text-symbols", OUT,
            "-F", os.path.join(OUT, "resources.ap_")]
    with open(os.path.join(OUT, "aapt-command.txt"), "w") as f:
        f.write(" ".join(cmd) + "\n")
    r = subprocess.run(cmd)
    if r.returncode != 0:
        die("aapt failed (command in %s/aapt-command.txt)" % OUT)

    if nav_names:
        rjava = os.path.join(GEN, app_pkg.replace(".", "/"), "R.java")
        with open(rjava, encoding="utf-8") as f:
            text = f.read().rstrip()
        assert text.endswith("}")
        nav = "    public static final class navigation {\n" + "".join(
            "        public static final int %s = xml.%s;\n" % (n, n) for n in nav_names) + "    }\n"
        with open(rjava, "w", encoding="utf-8") as f:
            f.write(text[:-1] + nav + "}\n")

    # R classes of the libraries: the symbols of each library's R.txt, with the app's ids
    # (as AGP does); a symbol aapt did not produce (dropped -v30+ resource) gets 0 / {}.
    app_syms = read_symbols(os.path.join(OUT, "R.txt"))
    extra = [p for p in dict.fromkeys(extra_pkgs) if p != app_pkg]
    for pkg in extra:
        lib_syms = {}
        for rtxt in lib_rtxt[pkg]:       # two AARs may share a package
            lib_syms.update(read_symbols(rtxt))
        write_library_r(pkg, lib_syms, app_syms)

    cfg = os.path.join(test_classes, "com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(OUT, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app_pkg)
    print("android_resources.py: %d res dirs, R for %s + %d library packages"
          % (len(res_dirs), app_pkg, len(extra)))


main()
