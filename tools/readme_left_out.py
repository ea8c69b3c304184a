#!/usr/bin/env python3
"""Writes README's list of the files left out of the build (its last section) from
sources-left-out.txt: each reason once (the comment above the line that leaves files out),
with its files; the files that only the first line ('**') leaves out, by area and folder."""
import os, re, sys
from collections import OrderedDict

base = sys.argv[1] if len(sys.argv) > 1 else '.'
src = os.path.join(base, 'src', 'main', 'java')
rules, comment, after_rule = [], [], False
for line in open(os.path.join(base, 'sources-left-out.txt'), encoding='utf-8'):
  text = line.strip()
  if not text:
    comment, after_rule = [], False
  elif text.startswith('#'):
    if after_rule:
      comment, after_rule = [], False
    comment.append(text.lstrip('#').strip().lstrip('- '))
  else:
    pat = text.split('#', 1)[0].strip()
    keep = pat.startswith('!')
    pat = pat.lstrip('!')
    rx = re.compile(''.join('.*' if t == '**' else '[^/]*' if t == '*' else re.escape(t)
                            for t in re.split(r'(\*\*|\*)', pat)))
    rules.append((keep, rx, '*' not in pat, pat, ' '.join(comment)))
    after_rule = True

areas = OrderedDict()
for line in open(os.path.join(base, '..', 'shared', 'AREAS.md'), encoding='utf-8'):
  m = re.match(r'^([A-Z]+) — ', line)
  if m:
    areas[m.group(1)] = []
  elif areas and line.startswith('  '):
    areas[next(reversed(areas))] += re.sub(r'\([^)]*\)', '', line).split()

def area_of(rel):
  best = ('OTHER', '')
  for name, folders in areas.items():
    for folder in folders:
      pre = folder.rstrip('/') + '/'
      if rel.startswith(pre) and len(pre) > len(best[1]):
        best = (name, pre)
  return best

by_reason, by_folder = OrderedDict(), OrderedDict()
for root, _, files in sorted(os.walk(src)):
  for fn in sorted(files):
    rel = os.path.relpath(os.path.join(root, fn), src).replace(os.sep, '/')
    decided, exact = None, False
    for rule in rules:
      keep, rx, named = rule[0], rule[1], rule[2]
      if rx.fullmatch(rel) and (named or not exact):
        decided, exact = rule, named
    if decided is None or decided[0]:
      continue
    if decided[3] == '**':
      name, folder = area_of(rel)
      by_folder.setdefault((name, folder or os.path.dirname(rel) + '/'), []).append(rel)
    else:
      by_reason.setdefault(decided[4] or 'waits for its area', []).append(rel)

out = ['Files left out by a line of their own, under the reason written above that line, whose letter says why: '
       '(a) another copy of the class builds; (b) nothing calls it, it is no screen, command or handler, and it '
       'needs more than small mends; (c) it can\'t be made to compile, since what it needs can\'t be had or written '
       'within the rules.', '']
for reason, files in by_reason.items():
  out.append(f'- {reason.rstrip(":")}: ' + ', '.join(f'`{f}`' for f in files))
if by_folder:
  out += ['', 'Files that wait for their area as a whole (their classes, members and resources are not all there yet):', '']
for (name, folder), files in sorted(by_folder.items()):
  out.append(f'- {name}: `{folder}` — ' + ', '.join(f'`{f[len(folder):]}`' for f in files))
readme = os.path.join(base, 'README.md')
text = open(readme, encoding='utf-8').read()
head = re.split(r'\nFiles (?:named|left out) by a line of their own', text)[0]
open(readme, 'w', encoding='utf-8').write(head.rstrip('\n') + '\n\n' + '\n'.join(out) + '\n')
print(f'[readme_left_out] {sum(map(len, by_reason.values())) + sum(map(len, by_folder.values()))} files listed')
