# Copies src/main/java into target/staged-sources, less the files that build/excluded-sources.txt
# lists (those not yet in the build). Both compilers read the copy.
import os, shutil
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src, out = os.path.join(root, 'src/main/java'), os.path.join(root, 'target/staged-sources')
with open(os.path.join(root, 'build/excluded-sources.txt')) as f:
    excluded = {l.strip() for l in f if l.strip() and not l.startswith('#')}
shutil.rmtree(out, ignore_errors=True)
# Classes of files no longer staged must not linger: both class folders start empty (aapt.sh refills the AAR classes).
for d in ('target/classes', 'target/kotlin-classes'):
    shutil.rmtree(os.path.join(root, d), ignore_errors=True)
for d, _, names in os.walk(src):
    for n in names:
        p = os.path.join(d, n)
        if os.path.relpath(p, root) not in excluded:
            t = os.path.join(out, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(p, t)
