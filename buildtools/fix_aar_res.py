#!/usr/bin/env python3
"""Rewrites the AARs' res folders into forms that Debian's aapt v1 (framework API 29) reads:
the short <id> tag becomes <item type="id">, @id/ references become @+id/, folders for API 30 and
later go, android: attributes are not given a format again, those that API 29 lacks are dropped, and an attribute named twice in one
declare-styleable is kept once. Usage: fix_aar_res.py DIR (each DIR/*/res)."""
import glob, os, re, shutil, subprocess, sys, zipfile

FW = "/usr/share/android-framework-res/framework-res.apk"

def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))

def too_new(folder):
    m = re.search(r"-v(\d+)", folder)
    return m and int(m.group(1)) > 29

def main(root):
    known = framework_attrs()
    attr_use = re.compile(r'\s(android:([A-Za-z0-9_]+))="[^"]*"')
    attr_item = re.compile(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>|<item name="android:([A-Za-z0-9_]+)"[^>]*/>', re.S)
    attr_decl = re.compile(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>')
    for res in glob.glob(os.path.join(root, "*", "res")):
        for folder in os.listdir(res):
            path = os.path.join(res, folder)
            if too_new(folder):
                shutil.rmtree(path)
                continue
            for f in glob.glob(os.path.join(path, "*.xml")):
                s = open(f, encoding="utf-8").read()
                o = s
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
                s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
                s = attr_use.sub(lambda m: m.group(0) if m.group(2) in known else "", s)
                s = attr_item.sub(lambda m: m.group(0) if (m.group(1) or m.group(2)) in known else "", s)
                s = attr_decl.sub(lambda m: m.group(0) if m.group(1) in known else "", s)
                def dedupe(m):
                    seen, out = set(), []
                    for line in m.group(0).split("\n"):
                        a = re.search(r'<attr name="([^"]+)"', line)
                        if a and line.strip().endswith("/>"):
                            if a.group(1) in seen:
                                continue
                            seen.add(a.group(1))
                        out.append(line)
                    return "\n".join(out)
                s = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, s, flags=re.S)
                if s != o:
                    open(f, "w", encoding="utf-8").write(s)

if __name__ == "__main__":
    main(sys.argv[1])
