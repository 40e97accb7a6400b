#!/usr/bin/env python3
"""Stand-in for the university's backoffice web server, which cannot be had here.

It serves the JSON endpoints that the app's feeders read, from the sample data in backoffice.json
beside this file, filtering and paging for real, and a plain one-colour PNG for every picture
address in that data. Activities are dated relative to the current month, so "this month" and
"next year" always have some.

    python3 stubs/backoffice.py [PORT]      (default 8765, on 127.0.0.1)
"""
import datetime
import json
import os
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PREFIX = "/suIphoneApp/suappbackoffice/"
PAGE_SIZE = 10
CATEGORY_FEEDS = ["University", "President", "Fair", "Creative", "Meeting", "Learning", "Student", "Job"]
CATEGORY_NAMES = ["ข่าวมหาวิทยาลัย", "ข่าวผู้บริหาร", "นิทรรศการและการแสดง", "ผลงานสร้างสรรค์",
                  "ประชุมและสัมมนา", "การศึกษา", "กิจกรรมนักศึกษา", "รับสมัครงาน"]

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "backoffice.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def parse_date(text):
    day, month, year = (int(part) for part in text.split("/"))
    return datetime.date(year, month, day)


def show_date(date):
    return "%d/%d/%d" % (date.day, date.month, date.year)


def news_item(news, pics):
    return {"newsID": news["newsID"], "nameTh": news["nameTh"], "nameEn": news["nameEn"], "date": news["date"],
            "catNews": CATEGORY_NAMES[news["cat"]], "detail": news["detail"], "img": pics + news["pic"],
            "img_thumb": pics + news["pic"], "shortenURL": news["shortenURL"]}


def all_news():
    return sorted(DATA["news"], key=lambda news: parse_date(news["date"]), reverse=True)


def activity_start(activity, today):
    months = today.year * 12 + today.month - 1 + activity["month"]
    return datetime.date(months // 12, months % 12 + 1, activity["day"])


def activity_item(activity, pics, today):
    start = activity_start(activity, today)
    return {"calendarID": activity["calendarID"], "nameTh": activity["nameTh"], "detail": activity["detail"],
            "calendarDate1": show_date(start),
            "calendarDate2": show_date(start + datetime.timedelta(days=activity["days"])),
            "time1": activity["time1"], "time2": activity["time2"], "eventTime": activity["eventTime"],
            "status": activity["status"], "date": show_date(start), "place": activity["place"],
            "img": pics + activity["pic"], "faculty": activity["faculty"], "shortenURL": activity["shortenURL"]}


def activities(pics, keep):
    today = datetime.date.today()
    found = [a for a in DATA["calendar"] if keep(activity_start(a, today))]
    found.sort(key=lambda a: activity_start(a, today))
    return [activity_item(a, pics, today) for a in found]


def search(word, pics):
    """News and activities whose texts hold word; each object starts with its type, then its id."""
    if not word:
        return []
    found = [dict({"type": "news"}, **news_item(n, pics)) for n in all_news()
             if any(word in n[key] for key in ("nameTh", "nameEn", "detail"))]
    for item in activities(pics, lambda start: True):
        if any(word in item[key] for key in ("nameTh", "detail", "place")):
            found.append(dict({"type": "calendar"}, **item, img_thumb=item["img"]))
    return found


def reply(path, query, form, pics):
    """The JSON answer for an endpoint, or None when there is no such endpoint."""
    name = path[len(PREFIX):]
    number = lambda key: int(query.get(key, ["0"])[0])
    if name == "json_getAllNews.php":
        return [news_item(n, pics) for n in all_news()]
    if name == "json_getMainNews.php":
        return [news_item(n, pics) for n in all_news()[:number("page") * PAGE_SIZE]]
    for index, feed in enumerate(CATEGORY_FEEDS):
        if name == "json_get%sNews.php" % feed:
            return [news_item(n, pics) for n in all_news() if n["cat"] == index]
    if name == "json_GetSearchNews.php":
        return search(form.get("word", [""])[0].strip(), pics)
    if name == "json_getCalendarYear.php":
        return activities(pics, lambda start: start.year == number("year"))
    if name == "json_getCalendarMonth.php":
        return activities(pics, lambda start: (start.month, start.year) == (number("month"), number("year")))
    if name == "json_getGallery.php":
        return [[{"name": album["name"], "date": album["date"], "pic": pics + pic} for pic in album["pics"]]
                for album in DATA["albums"]]
    if name == "json_getVideo.php":
        return [{"name": v["name"], "date": v["date"], "faculty": v["faculty"], "thumbnail_url": pics + v["thumbnail"],
                 "url": v["url"], "link": v["link"]}
                for v in DATA["videos"]]
    if name == "json_getContact.php":
        return DATA["contacts"]
    return None


def placeholder_png(name):
    """A 120x90 picture of one colour, taken from the name so that pictures tell apart."""
    colour = zlib.crc32(name.encode()).to_bytes(4, "big")[1:]
    raw = b"".join(b"\x00" + colour * 120 for _ in range(90))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 120, 90, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        url = urlparse(self.path)
        pics = "http://%s%spics/" % (self.headers.get("Host"), PREFIX)
        if url.path.startswith(PREFIX + "pics/") and url.path.endswith(".png"):
            body, kind = placeholder_png(url.path), "image/png"
        else:
            data = reply(url.path, parse_qs(url.query), form, pics) if url.path.startswith(PREFIX) else None
            if data is None:
                self.send_error(404)
                return
            body, kind = json.dumps(data, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8"
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        self.answer(parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True))

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
