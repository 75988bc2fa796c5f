"""Writes each AAR's own R class from its R.txt, with the final values aapt gave in the app's R.txt."""
import os, re, sys

app_txt, out_dir, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
final = {}
for line in open(app_txt):
    kind, cls, name, value = line.rstrip('\n').split(' ', 3)
    final[(cls, name)] = (kind, value)

for d in aar_dirs:
    txt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(txt) and os.path.getsize(txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    classes = {}
    for line in open(txt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        cls, name = parts[1], parts[2]
        if (cls, name) in final:
            kind, value = final[(cls, name)]
            classes.setdefault(cls, []).append((kind, name, value))
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for cls, fields in sorted(classes.items()):
            f.write('  public static final class %s {\n' % cls)
            for kind, name, value in fields:
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')
