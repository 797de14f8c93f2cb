#!/usr/bin/env python3
"""Android packaging steps that plain Maven lacks, run by each app module before it compiles.

Usage (from the module's folder): android.py EXTRA_PACKAGE...
- unpacks every aar that Maven copied to target/aars and puts its classes into target/classes,
  and those of the test-only aars (target/test-aars) into target/test-classes;
- runs Debian's aapt over the module's manifest and res/ and the aars' res/, writing R for the
  manifest's package, each aar's package and the given extra packages (target/generated-sources/r)
  and the resource package Robolectric loads (target/resources.ap_), with the module's assets if it has any;
- writes Robolectric's test_config.properties, which points it at that manifest and package.
"""
import glob, os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# androidx aars whose resources the support library aar beside them holds too, under the same names:
# only the support copy is compiled (aapt refuses the two attribute sets together); both get an R.
TWINS = {"androidx.core.core-1.0.0": "com.android.support.support-compat-28.0.0",
         "androidx.coordinatorlayout.coordinatorlayout-1.0.0": "com.android.support.coordinatorlayout-28.0.0",
         "androidx.recyclerview.recyclerview-1.0.0": "com.android.support.recyclerview-v7-28.0.0"}
module = os.getcwd()
target = os.path.join(module, "target")
aars = []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    aars.append(aar[:-len(".aar")])
    with zipfile.ZipFile(aar) as z:
        z.extractall(aars[-1])

def extract_classes(aar_file, classes):
    with zipfile.ZipFile(aar_file) as aar:
        for name in aar.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(aar.open(name)) as jar:
                    jar.extractall(classes, [n for n in jar.namelist() if n.endswith(".class")])

for aar in glob.glob(os.path.join(target, "aars", "*.aar")):
    extract_classes(aar, os.path.join(target, "classes"))
for aar in glob.glob(os.path.join(target, "test-aars", "*.aar")):
    if not os.path.isfile(os.path.join(target, "aars", os.path.basename(aar))):
        extract_classes(aar, os.path.join(target, "test-classes"))

packages = list(sys.argv[1:])
res_dirs = [os.path.join(module, "src", "main", "res")]
for aar in aars:
    manifest = os.path.join(aar, "AndroidManifest.xml")
    if os.path.isdir(os.path.join(aar, "res")):
        twin = TWINS.get(os.path.basename(aar))
        if not (twin and os.path.isdir(os.path.join(target, "aars", twin))):
            res_dirs.append(os.path.join(aar, "res"))
        if os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(module, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk]
for d in res_dirs:
    cmd += ["-S", d]
assets = os.path.join(module, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_resources=%s\n" % os.path.join(module, "src", "main", "res"))
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_custom_package=%s\n" % package)
    if os.path.isdir(assets):
        f.write("android_merged_assets=%s\n" % assets)
