"""Adapts the AARs' res/ folders to Debian's aapt v1 (../shared/BUILD.md, "Resources with Debian's aapt")."""
import os, re, shutil, sys

root = sys.argv[1]
macros = {}
for dirpath, _, files in os.walk(root):
    for f in files:
        if f.endswith('.xml') and '/res/values' in dirpath:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2)

lstar_defined = False
for aar in sorted(os.listdir(root)):
    res = os.path.join(root, aar, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for dirpath, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(dirpath, f)
            s = open(path, encoding='utf-8').read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], s)
            if 'android:lStar' in s:
                if '<declare-styleable' in s or '<attr name="android:lStar"' in s:
                    s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
                    if not lstar_defined and '<resources' in s:
                        s = re.sub(r'(<resources[^>]*>)', r'\1<attr name="android_lStar" format="float"/>', s, count=1)
                        lstar_defined = True
                if 'android:lStar=' in s:
                    s = s.replace('android:lStar=', 'app:android_lStar=')
                    if 'xmlns:app=' not in s:
                        s = re.sub(r'(<selector)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', s, count=1)
            if '<declare-styleable' in s:
                def dedup(m):
                    seen = set(); out = []
                    for line in m.group(0).split('\n'):
                        a = re.search(r'<attr\s[^>]*name="([^"]+)"[^>]*/>', line)
                        if a:
                            if a.group(1) in seen:
                                continue
                            seen.add(a.group(1))
                        out.append(line)
                    return '\n'.join(out)
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
                s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
                s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, s, flags=re.S)
            if '/layout' in dirpath:
                s = re.sub(r'"@id/', '"@+id/', s)
            if '/values' in dirpath:
                s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            if s != o:
                open(path, 'w', encoding='utf-8').write(s)
