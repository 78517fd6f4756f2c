"""Makes library and app resources acceptable to Debian's aapt1 (called by prepare.sh).

usage: fix_res.py APP_RES LIB_RES...
- drops a repeated <attr> inside one <declare-styleable> of a library;
- declares every @id/ that a layout, menu or xml file references in a values file of the app,
  since aapt1 refuses a reference to an id defined later in another file.
"""
import os, re, sys

app, libs = sys.argv[1], sys.argv[2:]
refs, declared = set(), set()
for root_dir in [app] + libs:
    for d, _, files in os.walk(root_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            if os.path.basename(d).startswith("values"):
                if root_dir == app:
                    declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', text))
                    declared.update(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', text))
                    declared.update(re.findall(r'<id name="([^"]+)"', text))
                if root_dir != app and "declare-styleable" in text:
                    def dedupe(m):
                        seen = set()
                        def one(a):
                            name = a.group(1)
                            if name in seen:
                                return ""
                            seen.add(name)
                            return a.group(0)
                        return re.sub(r'<attr\s[^>]*?name="([^"]+)"[^>]*?/>', one, m.group(0))
                    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
                    if new != text:
                        open(path, "w", encoding="utf-8").write(new)
            else:
                refs.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
                refs.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text))
os.makedirs(os.path.join(app, "values"), exist_ok=True)
with open(os.path.join(app, "values", "generated_ids.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for name in sorted(refs - declared):
        out.write(f'    <item type="id" name="{name}"/>\n')
    out.write("</resources>\n")
