import re,sys,glob
# Comments go first (an attr commented out must stay out). Old aapt reads no <id name=".."/> in values, no format on an android: attr, no styleable naming one attr twice.
for f in sys.argv[1:]:
    s=open(f,encoding='utf-8').read(); o=s
    s=re.sub(r'<!--.*?-->','',s,flags=re.S)
    s=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',r'<attr name="\1"',s)
    s=re.sub(r'<id name="([^"]+)"\s*/>',r'<item type="id" name="\1"/>',s)
    def dedupe(m):
        seen=set(); out=[]
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)',m.group(2),re.S):
            n=re.search(r'name="([^"]+)"',a.group(0)).group(1)
            if n in seen: continue
            seen.add(n); out.append(a.group(0))
        return m.group(1)+'\n'.join(out)+m.group(3)
    s=re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)',dedupe,s,flags=re.S)
    if s!=o: open(f,'w',encoding='utf-8').write(s)
