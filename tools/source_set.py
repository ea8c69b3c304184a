#!/usr/bin/env python3
"""Lays out the source set that the build compiles: src/main/java less the files that
sources-left-out.txt names (README says why each is left out).

Each line of the list is a glob relative to src/main/java ('**' crosses folders); a line
that starts with '!' takes matching files back in. The last line that matches a file decides.
The files kept are linked (not copied) into target/main-java, which the compilers read."""
import os, re, shutil, sys

base = sys.argv[1] if len(sys.argv) > 1 else '.'
src = os.path.join(base, 'src', 'main', 'java')
out = os.path.join(base, 'target', 'main-java')
rules = []
for line in open(os.path.join(base, 'sources-left-out.txt'), encoding='utf-8'):
  if line.startswith(('<<<<<<<', '=======', '>>>>>>>')):
    sys.exit('sources-left-out.txt holds a merge conflict')
  line = line.split('#', 1)[0].strip()
  if line:
    keep = line.startswith('!')
    pat = line.lstrip('!')
    rx = re.compile(''.join('.*' if t == '**' else '[^/]*' if t == '*' else re.escape(t)
                            for t in re.split(r'(\*\*|\*)', pat)))
    rules.append((keep, rx, '*' not in pat))
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root, _, files in os.walk(src):
  for fn in files:
    rel = os.path.relpath(os.path.join(root, fn), src).replace(os.sep, '/')
    ok, exact = True, False
    for keep, rx, named in rules:
      if rx.fullmatch(rel) and (named or not exact):
        ok, exact = keep, named
    if not ok:
      left += 1
      continue
    kept += 1
    dst = os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.symlink(os.path.abspath(os.path.join(src, rel)), dst)
# Surefire runs the project's own tests only (jars unpacked into target/test-classes carry others).
tests = sorted(os.path.relpath(os.path.join(r, f), os.path.join(base, 'src', 'test', 'java')).replace(os.sep, '/')
               for r, _, fs in os.walk(os.path.join(base, 'src', 'test', 'java')) for f in fs if re.search(r'Test\.(kt|java)$', f))
os.makedirs(os.path.join(base, 'target'), exist_ok=True)
with open(os.path.join(base, 'target', 'test-includes.txt'), 'w') as f:
  f.write(''.join(re.sub(r'\.kt$', '.java', t) + '\n' for t in tests))
print(f'[source_set] {kept} files in the build, {left} left out (sources-left-out.txt)')
