#!/usr/bin/env python3
# Brings files into the build: tries every src/main/java file, drops those with compile errors, repeats until
# the build passes, then rewrites build/excluded-sources.txt (first-commit files first, then files written here
# that wait on them). Run from the repo: python3 build/triage.py . (each round is a clean mvn compile).
import os, re, subprocess, sys, collections
W = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.'); os.chdir(W)
ex_path = 'build/excluded-sources.txt'
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1], 'src/main/java'], capture_output=True, text=True).stdout.split())
allsrc = set(subprocess.run(['find', 'src/main/java', '-type', 'f', '(', '-name', '*.java', '-o', '-name', '*.kt', ')'], capture_output=True, text=True).stdout.split())
cand = set(allsrc)
def write(excluded):
    a = sorted(p for p in excluded if p in first); b = sorted(p for p in excluded if p not in first)
    open(ex_path, 'w').write(''.join(p + '\n' for p in a) + ('# Written here, waiting on files above:\n' + ''.join(p + '\n' for p in b) if b else ''))
rnd = 0
while True:
    rnd += 1
    write(allsrc - cand)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = collections.Counter()
    for m in re.finditer(r'(?:e: file://|\[ERROR\] )(/\S+?\.(?:kt|java))[:\[]', out):
        p = m.group(1)
        rel = 'src/main/java/' + p.split('/staged-sources/')[1] if '/staged-sources/' in p else os.path.relpath(p, W)
        bad[rel] += 1
    other = [b for b in bad if b not in cand]
    print('round', rnd, 'rc', r.returncode, 'cand', len(cand), 'bad', len(bad), 'other', other[:5], flush=True)
    if r.returncode == 0: break
    if not [b for b in bad if b in cand]:
        print(out[-5000:]); break
    cand -= set(bad)
write(allsrc - cand)
print('in build:', len(cand), 'first-commit in build:', len(cand & first))
