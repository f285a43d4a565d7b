#!/usr/bin/env python3
"""Makes build/excluded-sources.txt a fixed point: compiles (mvn -o compile), adds every file of
src/main/java that reports an error to the list, and repeats until the build compiles.
With --retry, first drops from the list the given paths (or all, with 'all') to try them again.
Usage: python3 build/fixpoint.py [--retry PATH... | --retry all]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "excluded-sources.txt")
SRC = "target/filtered-src/main/"
PAT = re.compile(r"(?:file://)?" + re.escape(os.path.join(ROOT, SRC)) + r"([^:\[\s]+\.(?:kt|java))")


def read():
    head, paths = [], []
    for line in open(LIST):
        s = line.strip()
        if not s or s.startswith("#"):
            if not paths:
                head.append(line.rstrip("\n"))
        else:
            paths.append(s)
    return head, paths


def write(head, paths):
    with open(LIST, "w") as f:
        f.write("\n".join(head + sorted(set(paths))) + "\n")


def main():
    head, paths = read()
    if "--retry" in sys.argv:
        args = sys.argv[sys.argv.index("--retry") + 1:]
        paths = [] if args == ["all"] else [p for p in paths if p not in args]
        write(head, paths)
    rnd = 0
    while True:
        rnd += 1
        # Classes compiled in an earlier round (from a file now left out) must not satisfy this one:
        # drop every class file newer than the unpacked libraries; the build makes them again.
        stamp = os.path.join(ROOT, "target", "aars", ".classes-done")
        if os.path.exists(stamp):
            subprocess.run(["find", os.path.join(ROOT, "target", "classes"), "-name", "*.class",
                            "-newer", stamp, "-delete"])
        r = subprocess.run(["mvn", "-B", "-o", "compile", "-Dkotlin.compiler.incremental=false"],
                           cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        open(os.path.join(ROOT, "target", "fixpoint-last.log"), "w").write(out)
        bad = set()
        for line in out.splitlines():
            if line.startswith("[ERROR]"):
                for m in PAT.finditer(line):
                    if os.path.exists(os.path.join(ROOT, "src/main/java", m.group(1))):
                        bad.add(m.group(1))
        print(f"round {rnd}: rc={r.returncode}, {len(bad)} files with errors", flush=True)
        if r.returncode == 0:
            break
        if not bad:
            print(out[-4000:])
            sys.exit(1)
        paths += sorted(bad)
        write(head, paths)
    print(f"fixed point: {len(set(paths))} files left out")


if __name__ == "__main__":
    main()
