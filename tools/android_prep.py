#!/usr/bin/env python3
"""Android AAR support for Maven; see README.md beside it."""
import argparse, json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
p = argparse.ArgumentParser()
p.add_argument('--basedir', required=True)
p.add_argument('--repo', required=True)
p.add_argument('--mvn', required=True)
p.add_argument('--offline', default='false')
p.add_argument('--main', required=True)
p.add_argument('--test', default='')
p.add_argument('--maven-classpath', default='')
p.add_argument('--maven-test-classpath', default='')
p.add_argument('--aapt', default='aapt')
p.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
p.add_argument('--max-api', type=int, default=29)
a = p.parse_args()
BASE = a.basedir
TGT = os.path.join(BASE, 'target')
WORK = os.path.join(TGT, 'android')
REPO = a.repo
os.makedirs(WORK, exist_ok=True)
def log(*m):
  print('[android-prep]', *m, flush=True)
def rpath(g, ar, v, ext, cls=None):
  return os.path.join(REPO, *g.split('.'), ar, v, f'{ar}-{v}' + (f'-{cls}' if cls else '') + f'.{ext}')
missing = set()
def mvn_fetch(items, tag, tolerant=False):
  items = [i for i in dict.fromkeys(items) if i not in missing and not os.path.exists(rpath(*i))]
  d = os.path.join(WORK, 'fetch-' + tag)
  os.makedirs(d, exist_ok=True)
  while items:
    deps = ''.join(
      f'<dependency><groupId>{g}</groupId><artifactId>{ar}</artifactId><version>{v}</version><type>{t}</type>'
      '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
      for g, ar, v, t in items)
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
      f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
          '<groupId>fetch</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
          f'<dependencies>{deps}</dependencies></project>')
    cmd = [a.mvn, '-B', '-q', '-f', os.path.join(d, 'pom.xml'), f'-Dmaven.repo.local={REPO}',
       'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve']
    if a.offline == 'true':
      cmd.insert(1, '-o')
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode == 0:
      return
    gone = set()
    for m in re.finditer(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+) (?:was not found|in \w)', r.stdout):
      gone.add((m.group(1), m.group(2), m.group(4), m.group(3)))
    gone &= set(items)
    if not tolerant or not gone:
      raise SystemExit(f'fetch failed for {items[:5]}...:\n{r.stdout[-3000:]}')
    missing.update(gone)
    items = [i for i in items if i not in gone]
def strip(tag):
  return tag.split('}', 1)[-1]
def child(e, name):
  for c in e:
    if strip(c.tag) == name:
      return c
  return None
def text(e, name, default=None):
  c = child(e, name)
  return c.text.strip() if c is not None and c.text else default
_poms = {}
def pom(g, ar, v):
  key = (g, ar, v)
  if key not in _poms:
    f = rpath(g, ar, v, 'pom')
    if not os.path.exists(f):
      mvn_fetch([(g, ar, v, 'pom')], 'pom', tolerant=True)
    if not os.path.exists(f):
      return None
    raw = open(f, encoding='utf-8').read()
    root = ET.fromstring(raw.encode('utf-8'))
    props = {}
    parent = child(root, 'parent')
    pmodel = None
    if parent is not None:
      pmodel = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
      if pmodel is None:
        raise SystemExit(f'parent pom of {g}:{ar}:{v} missing')
      props.update(pmodel['props'])
    gid = text(root, 'groupId') or (text(parent, 'groupId') if parent is not None else g)
    ver = text(root, 'version') or (text(parent, 'version') if parent is not None else v)
    pr = child(root, 'properties')
    if pr is not None:
      for c in pr:
        props[strip(c.tag)] = (c.text or '').strip()
    props.update({'project.groupId': gid, 'project.version': ver, 'pom.version': ver,
           'project.artifactId': ar, 'version': ver, 'groupId': gid})
    def interp(s):
      for _ in range(5):
        if s is None or '${' not in s:
          break
        s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
      return s
    dm = dict(pmodel['dm']) if pmodel else {}
    own_dm = {}
    dme = child(root, 'dependencyManagement')
    if dme is not None and child(dme, 'dependencies') is not None:
      for d in child(dme, 'dependencies'):
        dg, da, dv = interp(text(d, 'groupId')), interp(text(d, 'artifactId')), interp(text(d, 'version'))
        if text(d, 'scope') == 'import' and text(d, 'type') == 'pom':
          dm.update(pom(dg, da, dv)['dm'])
        else:
          dm[(dg, da)] = dv
          own_dm[(dg, da)] = dv
    deps = list(pmodel['deps']) if pmodel else []
    de = child(root, 'dependencies')
    if de is not None:
      for d in de:
        scope = text(d, 'scope', 'compile')
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
          continue
        dg, da = interp(text(d, 'groupId')), interp(text(d, 'artifactId'))
        dv = interp(text(d, 'version')) or dm.get((dg, da))
        excl = set()
        ex = child(d, 'exclusions')
        if ex is not None:
          for x in ex:
            excl.add((text(x, 'groupId'), text(x, 'artifactId')))
        deps.append((dg, da, dv, text(d, 'classifier'), frozenset(excl)))
    _poms[key] = {'packaging': text(root, 'packaging', 'jar'), 'props': props, 'dm': dm, 'deps': deps, 'own_dm': own_dm,
           'gradle': 'published-with-gradle-metadata' in raw}
  return _poms[key]
def prefetch_poms(coords):
  mvn_fetch([(g, ar, v, 'pom') for g, ar, v in coords], 'pom', tolerant=True)
def vkey(v):
  out = []
  for t in re.split(r'[.\-+]', v):
    if t.isdigit():
      out.append((2, int(t), ''))
    else:
      q = t.lower()
      rank = {'dev': -4, 'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'rc': -1, 'cr': -1}.get(re.sub(r'\d+$', '', q), 0)
      out.append((1 if rank else 3, rank, q))
  return out
def vmax(x, y):
  if x is None: return y
  if y is None: return x
  return x if vkey(x) >= vkey(y) else y
def norm_version(v):
  if v is None:
    return None
  v = v.strip()
  if v[:1] in '[(':
    lo, _, hi = v[1:-1].partition(',')
    v = (lo or hi).strip()
  return v if re.match(r'\d', v) else None   # e.g. 'unspecified' (broken Gradle POMs)
_redir, _gmm, no_file = {}, {}, set()
def kmp_target(g, ar, v, model):
  key = (g, ar, v)
  if key in _gmm:
    return _gmm[key]
  res = None
  if model['gradle'] and model['packaging'] != 'aar':
    f = rpath(g, ar, v, 'module')
    if not os.path.exists(f):
      mvn_fetch([(g, ar, v, 'module')], 'module', tolerant=True)
    if os.path.exists(f):
      md = json.load(open(f))
      def score(var):
        at = var.get('attributes', {})
        if at.get('org.gradle.usage') != 'java-runtime' or at.get('org.gradle.category') != 'library':
          return -1
        if at.get('com.android.build.api.attributes.BuildTypeAttr') == 'debug':
          return -1
        if at.get('org.jetbrains.kotlin.platform.type') == 'androidJvm' or at.get('org.gradle.jvm.environment') == 'android':
          return 2
        if at.get('org.jetbrains.kotlin.platform.type') == 'jvm':
          return 1
        return 0 if 'org.jetbrains.kotlin.platform.type' not in at else -1
      vs = sorted((var for var in md.get('variants', []) if score(var) >= 0), key=score, reverse=True)
      if vs and score(vs[0]) > 0:
        var = vs[0]
        if var.get('available-at'):
          at = var['available-at']
          res = ('redirect', (at['group'], at['module'], at['version']))
        else:
          deps = []
          for d in var.get('dependencies', []):
            ver = d.get('version', {})
            dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
            excl = frozenset((x.get('group', '*'), x.get('module', '*')) for x in d.get('excludes', []))
            deps.append((d['group'], d['module'], dv, None, excl))
          res = ('deps', deps)
          if not var.get('files'):
            no_file.add(key)
  _gmm[key] = res
  if res and res[0] == 'redirect':
    _redir[key] = res[1]
  return res
def parse_roots(s):
  out = []
  for tok in s.split():
    g, ar, v = tok.split(':')[:3]
    out.append((g, ar, v))
  return out
def resolve(roots):
  floor = {}
  for it in range(30):
    sel, order, seen, constraints = {}, [], set(), {}
    queue = [(g, ar, v, frozenset()) for g, ar, v in roots]
    while queue:
      for g, ar, v, excl in queue:   # raise versions first (highest wins), then expand
        ga = (g, ar)
        sel[ga] = vmax(sel.get(ga), vmax(norm_version(v), floor.get(ga)))
      queue = [q for q in queue if sel[(q[0], q[1])]]
      todo = [(g, ar, sel[(g, ar)]) for g, ar, v, _ in queue if (g, ar) not in seen]
      prefetch_poms(todo)
      mods = [(g, ar, v, 'module') for g, ar, v in todo if (m := pom(g, ar, v)) and m['gradle'] and m['packaging'] != 'aar']
      mvn_fetch(mods, 'module', tolerant=True)   # batch the .module downloads of this layer
      nxt = []
      for g, ar, v, excl in queue:
        ga = (g, ar)
        if ga in seen:
          continue
        seen.add(ga)
        order.append(ga)
        v = sel[ga]
        m = pom(g, ar, v)
        if m is None:
          continue
        if m['gradle']:   # Gradle publishes dependency constraints (group alignment) as <dependencyManagement>
          for cga, cv in m['own_dm'].items():
            constraints[cga] = vmax(constraints.get(cga), norm_version(cv))
        tgt = kmp_target(g, ar, v, m)
        if tgt and tgt[0] == 'redirect':
          nxt.append(tgt[1] + (excl,))
          continue
        for dg, da, dv, cls, dex in (tgt[1] if tgt else m['deps']):
          if (dg, da) in excl or (dg, '*') in excl or ('*', '*') in excl or dv is None:
            continue
          nxt.append((dg, da, dv, excl | dex))
      queue = nxt
    for k in sel:
      if constraints.get(k):
        sel[k] = vmax(sel[k], constraints[k])
    changed = any(v and vmax(floor.get(k), v) != floor.get(k) for k, v in sel.items())
    for k, v in sel.items():
      if v: floor[k] = vmax(floor.get(k), v)
    if not changed:
      out = []
      for g, ar in order:
        v = floor[(g, ar)]
        if (g, ar, v, 'pom') in missing or pom(g, ar, v) is None:
          raise SystemExit(f'{g}:{ar}:{v} (selected) is not in the repository')
        if not _redir.get((g, ar, v)) and (g, ar, v) not in no_file:
          out.append((g, ar, v))
      return out
  raise SystemExit('resolution did not converge')
def ga_set(cp):
  out = set()
  for pth in cp.split(os.pathsep):
    if pth.startswith(REPO) and pth.endswith('.jar'):
      parts = os.path.relpath(pth, REPO).split(os.sep)
      out.add(('.'.join(parts[:-3]), parts[-3]))
  return out
maven_ga, maven_test_ga = ga_set(a.maven_classpath), ga_set(a.maven_test_classpath)
main_roots, test_roots = parse_roots(a.main), parse_roots(a.test)
main = resolve(main_roots)
allr = resolve(main_roots + test_roots)
main_ga = {(g, ar) for g, ar, v in main}
def kind(g, ar, v):
  pk = pom(g, ar, v)['packaging']
  return 'aar' if pk == 'aar' else ('pom' if pk == 'pom' else 'jar')
files = [(g, ar, v, kind(g, ar, v)) for g, ar, v in allr]
files = [f for f in files if f[3] != 'pom' and (f[0], f[1]) not in maven_ga
    and ((f[0], f[1]) in main_ga or (f[0], f[1]) not in maven_test_ga)]
mvn_fetch(files, 'files')
with open(os.path.join(WORK, 'resolved.txt'), 'w') as f:
  for g, ar, v, t in files:
    f.write(f"{g}:{ar}:{v}:{t}{'' if (g, ar) in main_ga else ' (test)'}\n")
log(f'resolved {len(files)} artifacts ({sum(1 for x in files if x[3]=="aar")} AARs); '
  f'{len(maven_ga)} already on Maven classpath; list in target/android/resolved.txt')
def unzip_classes(zf_bytes_or_path, dest):
  with zipfile.ZipFile(zf_bytes_or_path) as z:
    for n in z.namelist():
      if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
       or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', n):
        continue
      out = os.path.join(dest, n)
      os.makedirs(os.path.dirname(out), exist_ok=True)
      with z.open(n) as src, open(out, 'wb') as dst:
        shutil.copyfileobj(src, dst)
libs = []  # (name, package, resdir or None, rtxt or None)
ASSETS = os.path.join(WORK, 'assets')
shutil.rmtree(ASSETS, ignore_errors=True)
os.makedirs(ASSETS)
for g, ar, v, t in files:
  dest = os.path.join(TGT, 'classes' if (g, ar) in main_ga else 'test-classes')
  f = rpath(g, ar, v, t)
  if t == 'jar':
    unzip_classes(f, dest)
    continue
  name = f'{g}_{ar}_{v}'
  ad = os.path.join(WORK, 'aar', name)
  shutil.rmtree(ad, ignore_errors=True)
  with zipfile.ZipFile(f) as z:
    z.extractall(ad)
  if os.path.exists(os.path.join(ad, 'classes.jar')):
    unzip_classes(os.path.join(ad, 'classes.jar'), dest)
  libdir = os.path.join(ad, 'libs')
  if os.path.isdir(libdir):
    for j in sorted(os.listdir(libdir)):
      if j.endswith('.jar'):
        unzip_classes(os.path.join(libdir, j), dest)
  if os.path.isdir(os.path.join(ad, 'assets')):
    shutil.copytree(os.path.join(ad, 'assets'), ASSETS, dirs_exist_ok=True)
  man = ET.parse(os.path.join(ad, 'AndroidManifest.xml')).getroot()
  pkg = man.get('package')
  res = os.path.join(ad, 'res')
  rtxt = os.path.join(ad, 'R.txt')
  has_res = os.path.isdir(res) and any(os.scandir(res))
  has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
  libs.append((name, pkg, res if has_res else None, rtxt if has_r else None))
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
fw_attrs, fw_res = set(), set()
dump = subprocess.run([a.aapt, 'dump', 'resources', a.framework], stdout=subprocess.PIPE, text=True).stdout
for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):', dump):
  fw_res.add((m.group(1), m.group(2)))
  if m.group(1) == 'attr':
    fw_attrs.add(m.group(2))
dropped = {'dirs': 0, 'attrs': set()}
def api_of(dirname):
  m = re.search(r'-v(\d+)(?:$|-)', dirname)
  return int(m.group(1)) if m else 0
def unknown_ref(val):
  if not val:
    return False
  for m in re.finditer(r'[@?]android:(?:(\w+)/)?([\w.]+)', val):
    typ = m.group(1) or 'attr'
    if (typ, m.group(2)) not in fw_res and not (typ == 'style' and (typ, m.group(2).replace('.', '_')) in fw_res):
      return True
  return False
macros = {}
def subst_macro(s):
  if s and '@macro/' in s:
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
  return s
def filter_xml(path):
  try:
    tree = ET.parse(path)
  except ET.ParseError:
    return
  root = tree.getroot()
  changed = False
  for parent in root.iter():
    seen_attrs = set()
    for c in list(parent):
      tag = strip(c.tag)
      if tag == 'macro':
        parent.remove(c); changed = True; continue
      if tag == 'id':
        c.tag = 'item'; c.set('type', 'id'); changed = True
      if tag == 'dimen' and (c.text or '').strip().endswith('%'):
        c.tag = 'item'; c.set('type', 'dimen'); c.set('format', 'fraction'); changed = True
      if strip(parent.tag) == 'declare-styleable' and tag == 'attr':
        if c.get('name') in seen_attrs:
          parent.remove(c); changed = True; continue
        seen_attrs.add(c.get('name'))
        if (c.get('name') or '').startswith('android:') and 'format' in c.attrib:
          del c.attrib['format']; changed = True   # aapt1: "already defined"
      if c.text and '@macro/' in c.text:
        c.text = subst_macro(c.text); changed = True
    for k, v in list(parent.attrib.items()):
      if '@macro/' in v:
        parent.set(k, subst_macro(v)); changed = True
      elif v.startswith('@id/') and not path.split(os.sep)[-2].startswith('values'):
        parent.set(k, '@+id/' + v[4:]); changed = True   # aapt1 rejects forward @id refs
    for c in list(parent):
      nm = c.get('name') or ''
      tag = strip(c.tag)
      bad = False
      if nm.startswith('android:') and tag in ('attr', 'item') and nm[8:] not in fw_attrs:
        bad = True
      elif tag in ('item', 'color', 'dimen', 'style', 'drawable', 'string', 'integer', 'bool') and \
          (unknown_ref(c.text) or unknown_ref(c.get('parent'))):
        bad = True
      if bad:
        dropped['attrs'].add(nm or c.text)
        parent.remove(c)
        changed = True
    for k in list(parent.attrib):
      if (k.startswith(ANDROID_NS) and k[len(ANDROID_NS):] not in fw_attrs) or unknown_ref(parent.attrib[k]):
        dropped['attrs'].add(k.replace(ANDROID_NS, 'android:'))
        del parent.attrib[k]
        changed = True
  if changed:
    for pfx, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', open(path, encoding='utf-8').read()):
      try:
        ET.register_namespace(pfx, uri)
      except ValueError:
        pass
    tree.write(path, encoding='utf-8', xml_declaration=True)
for name, pkg, res, rtxt in libs:
  for d in (sorted(os.listdir(res)) if res else []):
    if d.startswith('values'):
      for fn in os.listdir(os.path.join(res, d)):
        if fn.endswith('.xml'):
          for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(os.path.join(res, d, fn), encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
RES = os.path.join(WORK, 'res')
shutil.rmtree(RES, ignore_errors=True)
res_dirs = []
for name, pkg, res, rtxt in libs:
  if not res:
    continue
  out = os.path.join(RES, name)
  for d in sorted(os.listdir(res)):
    if api_of(d) > a.max_api:
      dropped['dirs'] += 1
      continue
    shutil.copytree(os.path.join(res, d), os.path.join(out, d))
    for fn in os.listdir(os.path.join(out, d)):
      if fn.endswith('.xml'):
        filter_xml(os.path.join(out, d, fn))
  res_dirs.append(out)
log(f'res: {len(res_dirs)} library res dirs, dropped {dropped["dirs"]} -vNN>{a.max_api} dirs and '
  f'{len(dropped["attrs"])} unknown android refs: {sorted(dropped["attrs"])[:15]}...')
GEN = os.path.join(TGT, 'generated-sources', 'r')
shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
app_res = os.path.join(BASE, 'src', 'main', 'res')
# Debian's aapt lets a later values file silently win over an earlier one: refuse the same
# resource defined twice in the app's own values files.
seen, twice = {}, []
for vd in sorted(d for d in os.listdir(app_res) if d.startswith('values')) if os.path.isdir(app_res) else []:
  for fn in sorted(os.listdir(os.path.join(app_res, vd))):
    for e in ET.parse(os.path.join(app_res, vd, fn)).getroot():
      key = (vd, e.get('type') if e.tag == 'item' else e.tag, e.get('name'))
      if key in seen:
        twice.append(f'{key[1]}/{key[2]} in {seen[key]} and {vd}/{fn}')
      seen[key] = f'{vd}/{fn}'
if twice:
  raise SystemExit('resources defined twice:\n  ' + '\n  '.join(twice))
# Debian's aapt knows no res/navigation: the graphs go in as xml resources (NavInflater reads any
# XML resource), and R.navigation is added below with the same ids.
nav_graphs = sorted(f[:-4] for f in os.listdir(os.path.join(app_res, 'navigation'))) if os.path.isdir(os.path.join(app_res, 'navigation')) else []
if nav_graphs:
  work_res = os.path.join(WORK, 'app-res')
  shutil.rmtree(work_res, ignore_errors=True)
  shutil.copytree(app_res, work_res)
  os.makedirs(os.path.join(work_res, 'xml'), exist_ok=True)
  for d, _, fs in os.walk(work_res):
    for f in fs:
      p = os.path.join(d, f)
      if f.endswith('.xml'):
        t = open(p, encoding='utf-8').read()
        if '@navigation/' in t:
          open(p, 'w', encoding='utf-8').write(t.replace('@navigation/', '@xml/'))
  for g in nav_graphs:
    shutil.move(os.path.join(work_res, 'navigation', g + '.xml'), os.path.join(work_res, 'xml', g + '.xml'))
  os.rmdir(os.path.join(work_res, 'navigation'))
  app_res = work_res
manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(WORK, 'resources.ap_')
cmd = [a.aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', a.framework,
   '-J', GEN, '--output-text-symbols', WORK, '-F', apk, '-A', ASSETS]
for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
  cmd += ['-S', d]
open(os.path.join(WORK, 'aapt.cmd'), 'w').write(' '.join(cmd))
r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
open(os.path.join(WORK, 'aapt.log'), 'w').write(r.stdout)
if r.returncode != 0:
  print('\n'.join(l for l in r.stdout.splitlines() if l.strip())[-6000:])
  raise SystemExit('aapt failed')
log(f'aapt: resources apk {os.path.getsize(apk)//1024} KiB')
app_pkg = ET.parse(manifest).getroot().get('package')
symbols = {}
for line in open(os.path.join(WORK, 'R.txt')):
  jt, typ, nm, val = line.rstrip('\n').split(' ', 3)
  symbols[(typ, nm)] = (jt, val)
done_pkgs = {app_pkg}
for name, pkg, res, rtxt in libs:
  if not rtxt or pkg in done_pkgs:
    continue
  done_pkgs.add(pkg)
  bytype = {}
  for line in open(rtxt):
    parts = line.rstrip('\n').split(' ', 3)
    if len(parts) < 4:
      continue
    jt, typ, nm, _ = parts
    if (typ, nm) in symbols:
      bytype.setdefault(typ, []).append((nm,) + symbols[(typ, nm)])
    elif jt == 'int':  # resource dropped by the filter: keep the field so classes still link
      bytype.setdefault(typ, []).append((nm, jt, '0'))
    else:
      bytype.setdefault(typ, []).append((nm, jt, '{ }'))
  out = [f'package {pkg};\n\npublic final class R {{\n  private R() {{}}\n']
  for typ, fields in bytype.items():
    out.append(f'  public static final class {typ} {{\n    private {typ}() {{}}\n')
    for nm, jt, val in fields:
      out.append(f'    public static final {jt} {nm} = {val};\n' if jt == 'int'
           else f'    public static final int[] {nm} = {val};\n')
    out.append('  }\n')
  out.append('}\n')
  d = os.path.join(GEN, *pkg.split('.'))
  os.makedirs(d, exist_ok=True)
  open(os.path.join(d, 'R.java'), 'w').write(''.join(out))
if nav_graphs:
  rj = os.path.join(GEN, *app_pkg.split('.'), 'R.java')
  rj = rj if os.path.exists(rj) else os.path.join(GEN, 'R.java')
  t = open(rj).read()
  fields = ''.join(f'    public static final int {g} = {symbols[("xml", g)][1]};\n' for g in nav_graphs)
  t = t.replace('public final class R {', 'public final class R {\n  public static final class navigation {\n' + fields + '  }', 1)
  open(rj, 'w').write(t)
log(f'R classes: {app_pkg} + {len(done_pkgs) - 1} library packages')
cfg = os.path.join(TGT, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
  f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
      f'android_merged_assets={ASSETS}\nandroid_custom_package={app_pkg}\n')
