import subprocess, re, os, sys, collections
# Grows a set of excluded files to bring in together: starting from the given files, adds each
# excluded file whose stem names an unresolved reference in the set, until no new one.
os.chdir(os.environ.get('REPO','.'))
orig=open('build-excludes.txt').read().splitlines()
excl=set(orig)
stem={}
for f in excl:
    stem.setdefault(os.path.basename(f).split('.')[0], []).append(f)
S=set(sys.argv[1:])
for rnd in range(12):
    open('build-excludes.txt','w').write('\n'.join(sorted(excl-S))+'\n')
    r=subprocess.run('mvn -q -B -o compile',shell=True,capture_output=True,text=True)
    out=r.stdout+r.stderr
    errs=collections.Counter(); new=set()
    for m in re.finditer(r'(?:file://)?/\S*/generated-sources/app/(\S+?\.(?:kt|java))[:\[][^\n]*', out):
        f='src/main/java/'+m.group(1); errs[f]+=1
        for ref in re.findall(r"Unresolved reference '([\w$]+)'|cannot find symbol\n\s*symbol:\s+class (\w+)", m.group(0)):
            for x in ref:
                if x and x in stem:
                    for g in stem[x]:
                        if g not in S: new.add(g)
    # javac: symbol lines follow
    for m in re.finditer(r'symbol:\s+(?:class|variable) (\w+)', out):
        x=m.group(1)
        if x in stem:
            for g in stem[x]:
                if g not in S: new.add(g)
    print('round',rnd,'set',len(S),'files with errors',len(errs),'errors',sum(errs.values()),'new',len(new)); sys.stdout.flush()
    if not new: break
    S|=new
open('target/cluster.txt','w').write('\n'.join(sorted(S))+'\n')
open('target/cluster-errs.txt','w').write('\n'.join(f'{n} {f}' for f,n in errs.most_common())+'\n')
open('build-excludes.txt','w').write('\n'.join(orig)+'\n')
