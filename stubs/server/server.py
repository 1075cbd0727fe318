# Stand-in for the app's backend: serves the catalogue in catalogue.json (start: python3 stubs/server/server.py [port]).
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json")))
MOVIES = {m["id"]: m for m in DATA["movies"]}
CATS = {c["id"]: c for c in DATA["categories"]}
COLLECTIONS = {c["cid"]: c for c in DATA["collections"]}
LOCK = threading.Lock()


def newest(movies):
    return sorted(movies, key=lambda m: (int(m["year"]), m["id"]), reverse=True)


def most_watched(movies):
    return sorted(movies, key=lambda m: (-m["views"], m["id"]))


def in_category(m, cid):
    return cid in m["cats"] or m["id"] in COLLECTIONS.get(cid, {}).get("movies", [])


def embeds(m):
    return m.get("embeds", [["720p"]])


def media_names(m):
    names = ["%d_cdn%d" % (m["id"], k + 1) for k in range(m.get("cdn", 1))]
    for n, qualities in enumerate(embeds(m), 1):
        names += ["%d_e%d_%s" % (m["id"], n, q) for q in qualities]
    return names


def png(name, w=60, h=90):
    c = zlib.crc32(name.encode())
    rgb = bytes([64 + c % 192, 64 + (c >> 8) % 192, 64 + (c >> 16) % 192])
    raw = b"".join(b"\0" + rgb * w for _ in range(h))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def mp4(name):
    ftyp = struct.pack(">I4s4sI8s", 24, b"ftyp", b"isom", 512, b"isommp41")
    body = name.encode().ljust(300, b"\0")
    return ftyp + struct.pack(">I4s", 8 + len(body), b"free") + body


class Handler(BaseHTTPRequestHandler):
    def parse_request(self):
        words = self.raw_requestline.split(b" ")
        if len(words) > 3:  # an unencoded space inside the URL
            self.raw_requestline = words[0] + b" " + b"%20".join(words[1:-1]) + b" " + words[-1]
        return super().parse_request()

    def base(self):
        return "http://%s/" % self.headers.get("Host", "localhost:%d" % self.server.server_port)

    def record(self, m, **extra):
        b = self.base()
        names = [CATS[c]["name"] for c in m["cats"]]
        r = {"id": m["id"], "channel_title": m["title"], "channel_quality": m["quality"],
             "channel_thumbnail": "images/%d.png" % m["id"],
             "channel_url": "=>".join("%smedia/%s.mp4" % (b, n) for n in media_names(m) if "_cdn" in n),
             "channel_subtitle": "~".join("%s-%ssubs/%d_%s.srt" % (s, b, m["id"], s) for s in m.get("subs", ["English"])),
             "channel_urlembed": "~".join("%sembed/%d/%d" % (b, m["id"], n) for n in range(1, len(embeds(m)) + 1)),
             "channel_desc": m["desc"], "channel_trailer": m.get("trailer", ""), "year": m["year"],
             "imdbrating": m["imdb"], "rated": m["rated"], "runtime": m["runtime"], "director": m["director"],
             "stars": ", ".join(m["stars"]), "writer": m["writer"], "country": m["country"],
             "category_name": ",".join(names), "cat_id": ",".join(str(c) for c in m["cats"]),
             "download": m.get("download", "")}
        r.update(extra)
        return r

    def records(self, movies):
        return {"GTEMPAT": [self.record(m) for m in movies]}

    def home(self):
        allm = list(MOVIES.values())
        feed = {"categoryyear": [{"yearlist": y} for y in sorted({m["year"] for m in allm}, reverse=True)],
                "collectionlist": [{"cid": c["cid"], "category_name": c["name"], "category_image": "images/%d.png" % c["cid"]}
                                   for c in DATA["collections"]],
                "new_channels": [self.record(m) for m in newest(allm)],
                "mostwatch_channels": [self.record(m) for m in most_watched(allm)],
                "popular_channels": [self.record(m) for m in newest(allm) if m["featured"]]}
        for c in DATA["categories"]:
            feed[c["key"]] = [self.record(m, cid=str(c["id"])) for m in newest(allm) if c["id"] in m["cats"]]
        feed["app"] = [DATA["app"]]
        return {"GTEMPAT": feed}

    def api(self, q):
        allm = list(MOVIES.values())
        one = lambda k: q[k][0].strip()
        if "home" in q:
            return self.home()
        if "getdevice" in q:
            return {"GTEMPAT": [{"statusaktif": "nonaktif" if one("getdevice") in DATA["blocked_devices"] else "aktif"}]}
        if "config" in q:
            conf = dict(DATA["config"])
            conf["logodepan"] = self.base() + conf["logodepan"]
            return conf
        if "list" in q:
            if "cat_id" in q:
                return self.records(newest(m for m in allm if one("cat_id").isdigit() and in_category(m, int(one("cat_id")))))
            if "featured" in q:
                return self.records(m for m in newest(allm) if m["featured"])
            if "mostwatch" in q:
                return self.records(most_watched(allm))
            return self.records(newest(allm) if "latest" in q else allm)
        if "search" in q:
            return self.records(m for m in newest(allm) if one("search").lower() in m["title"].lower())
        if "actor" in q:
            return self.records(m for m in newest(allm) if one("actor").lower() in [s.lower() for s in m["stars"]])
        if "country" in q:
            return self.records(m for m in newest(allm) if one("country").lower() == m["country"].lower())
        if "privacy" in q:
            return {"GTEMPAT": [{"app_privacy_policy": DATA["privacy"]}]}
        if "dmca" in q:
            return {"GTEMPAT": [{"app_description": DATA["dmca"]}]}
        key = "related" if "related" in q else "countshow" if "countshow" in q else None
        m = MOVIES.get(int(one(key))) if key and one(key).isdigit() else None
        if m and key == "related":
            return {"GTEMPAT": [{"related": [self.record(o) for o in newest(allm)
                                             if o is not m and set(o["cats"]) & set(m["cats"])]}]}
        if m:
            with LOCK:
                m["views"] += 1
                return {"GTEMPAT": [{"status": "ok", "views": m["views"]}]}
        return None

    def answer(self):
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        if parts == ["api"]:
            body = self.api(parse_qs(url.query, keep_blank_values=True))
            return ("application/json", json.dumps(body).encode()) if body is not None else None
        if parts == ["ip"]:
            return "application/json", json.dumps(dict(DATA["ip"], query=self.client_address[0])).encode()
        if len(parts) == 3 and parts[0] == "embed" and parts[1].isdigit() and parts[2].isdigit():
            m, n = MOVIES.get(int(parts[1])), int(parts[2])
            if m and 1 <= n <= len(embeds(m)):
                src = [{"url": "%smedia/%d_e%d_%s.mp4" % (self.base(), m["id"], n, q), "quality": q,
                        "server": "Server " + chr(64 + n)} for q in embeds(m)[n - 1]]
                return "application/json", json.dumps({"sources": src}).encode()
        if len(parts) != 2:
            return None
        name, ext = os.path.splitext(parts[1])
        if parts[0] == "media" and ext == ".mp4" and any(name in media_names(m) for m in MOVIES.values()):
            return "video/mp4", mp4(name)
        if parts[0] == "subs" and ext == ".srt" and "_" in name:
            mid, lang = name.split("_", 1)
            m = MOVIES.get(int(mid)) if mid.isdigit() else None
            if m and lang in m.get("subs", ["English"]):
                text = "1\n00:00:00,000 --> 00:00:04,000\n%s (%s)\n\n2\n00:00:04,000 --> 00:00:08,000\n%s\n" % (m["title"], lang, m["desc"])
                return "text/plain; charset=utf-8", text.encode()
        if parts[0] == "images" and ext == ".png" and (name == "logo" or name.isdigit() and (int(name) in MOVIES or int(name) in COLLECTIONS)):
            return "image/png", png(name)
        return None

    def do_GET(self):
        found = self.answer()
        if found is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", found[0])
        self.send_header("Content-Length", str(len(found[1])))
        self.end_headers()
        self.wfile.write(found[1])


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("MOVIES_PORT", "8089"))
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
