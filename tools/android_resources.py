#!/usr/bin/env python3
"""Android part of the Maven build, run before the compile (see pom.xml).

Unpacks the aar dependencies (their classes into target/classes, or target/test-classes for the tests' own),
rewrites a copy of their resources into what Debian's aapt 1 reads (API 29 framework), runs aapt once over the
project's, Capacitor's and the aars' resources to make every R the code imports and the resources.ap_ that
Robolectric loads, merges the assets, and writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
OUT = os.path.join(TARGET, "android")
CAPACITOR = os.path.join(ROOT, "node_modules", "@capacitor", "android", "capacitor", "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "cat.gestioerp.app"
# Packages whose R the code imports beside the aars' own.
OWN_PACKAGES = ["com.getcapacitor.android", "com.fenvevo.designlib.circuitui", "com.fenvevo.designlib.soloui",
                "com.fenvevo.merchant.reader"]


def aar_list(name):
    with open(os.path.join(OUT, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/") and not entry.endswith(".kotlin_module") \
                    or entry.endswith("module-info.class"):
                continue
            z.extract(entry, dest)


def version_qualifier(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>\s*", "", text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<item name=\"android:lStar\">[^<]*</item>\s*", "", text)
    text = re.sub(r"<attr name=\"android:lStar\"\s*/>\s*", "", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(m):
        seen = set()
        lines = []
        for line in m.group(0).split("\n"):
            attr = re.search(r"<attr [^>]*name=\"([^\"]+)\"", line)
            if attr and line.strip().endswith("/>"):
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
            if attr and attr.group(1).startswith("android:"):
                line = re.sub(r"\s+format=\"[^\"]*\"", "", line)
            lines.append(line)
        return "\n".join(lines)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_resources(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        if version_qualifier(folder) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, name))
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)
            with open(os.path.join(dest, folder, name), "w", encoding="utf-8") as f:
                f.write(text)


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            with open(os.path.join(res, folder, name), encoding="utf-8") as f:
                for key, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", f.read()):
                    macros[key] = value
    return macros


def restore_lstar(r_dir):
    """androidx.core reads ColorStateListItem_android_lStar on API 31+; aapt (API 29) dropped it, so it is put
    back into each R's ColorStateListItem with the framework's id for android:lStar."""
    lstar = 0x01010647
    for folder, _, files in os.walk(r_dir):
        if "R.java" not in files:
            continue
        path = os.path.join(folder, "R.java")
        with open(path, encoding="utf-8") as f:
            text = f.read()
        match = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\}", text)
        if not match or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(i, 16) for i in re.findall(r"0x[0-9a-f]+", match.group(1))]
        at = sum(1 for i in ids if i < lstar)
        ids.insert(at, lstar)
        text = text.replace(match.group(0), "int[] ColorStateListItem = { %s }" % ", ".join("0x%08x" % i for i in ids))
        text = re.sub(r"public static int ColorStateListItem_(\w+) = (\d+);",
                      lambda m: "public static int ColorStateListItem_%s = %d;" % (m.group(1), int(m.group(2)) + (int(m.group(2)) >= at)),
                      text)
        text = text.replace("public static int ColorStateListItem_android_color",
                            "public static int ColorStateListItem_android_lStar = %d;\n        public static int ColorStateListItem_android_color" % at, 1)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def main():
    if not os.path.isdir(CAPACITOR):
        subprocess.check_call(["npm", "ci", "--no-audit", "--no-fund"], cwd=ROOT)
    main_aars = aar_list("aars-main.txt")
    test_aars = [a for a in aar_list("aars-all.txt") if a not in main_aars]
    for folder in ("aars", "res", "r", "assets"):
        shutil.rmtree(os.path.join(OUT, folder), ignore_errors=True)

    unpacked = []
    for aar, classes in [(a, "classes") for a in main_aars] + [(a, "test-classes") for a in test_aars]:
        dest = os.path.join(OUT, "aars", os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        if os.path.isdir(os.path.join(dest, "libs")):
            jars += [os.path.join(dest, "libs", j) for j in os.listdir(os.path.join(dest, "libs"))]
        for jar in jars:
            if os.path.isfile(jar):
                unpack_classes(jar, os.path.join(TARGET, classes))
        if classes == "classes":
            unpacked.append(dest)

    packages = list(OWN_PACKAGES)
    res_dirs = []
    macros = {}
    for dest in unpacked:
        if os.path.isdir(os.path.join(dest, "res")):
            macros.update(collect_macros(os.path.join(dest, "res")))
    for dest in unpacked:
        with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r"package=\"([^\"]+)\"", f.read()).group(1)
        if package not in packages:
            packages.append(package)
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            res = os.path.join(OUT, "res", os.path.basename(dest))
            copy_resources(os.path.join(dest, "res"), res, macros)
            res_dirs.append(res)

    assets = os.path.join(OUT, "assets")
    shutil.copytree(os.path.join(CAPACITOR, "assets"), assets)
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        shutil.copytree(os.path.join(ROOT, "src", "main", "assets"), assets, dirs_exist_ok=True)

    r_dir = os.path.join(OUT, "r")
    os.makedirs(r_dir)
    command = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "--auto-add-overlay", "--non-constant-id",
               "-I", FRAMEWORK, "-A", assets, "-J", r_dir, "--extra-packages", ":".join(packages),
               "-F", os.path.join(OUT, "resources.ap_")]
    # examples/res holds the layout of the view library's example, which the tests' resources carry too.
    for res in [os.path.join(ROOT, "src", "main", "res"), os.path.join(ROOT, "examples", "res"),
                os.path.join(CAPACITOR, "res")] + res_dirs:
        if os.path.isdir(res):
            command += ["-S", res]
    subprocess.check_call(command)
    # The app's R is first-commit code (src/main/java); its ids are pinned by res/values/public.xml.
    os.remove(os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java"))
    restore_lstar(r_dir)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=%s\n" % (MANIFEST, assets, os.path.join(OUT, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    sys.exit(main())
