"""Stand-in for the tips API at app_host: POST apis.php/ with form fields start_date and end_date
(yyyy-mm-dd) answers {"msg": one tip a day, picked by its date}, or 422 {"message": ...}."""
import datetime, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

TIPS = ["Drink a glass of water.", "Take a short walk.", "Call a friend.",
        "Read ten pages.", "Stretch for five minutes.", "Go to bed early.", "Write down one goal."]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        try:
            start, end = (datetime.date.fromisoformat(form[k][0]) for k in ("start_date", "end_date"))
        except (KeyError, ValueError):
            return self.answer(422, {"message": "start_date and end_date must be dates as yyyy-mm-dd"})
        if start > end:
            return self.answer(422, {"message": "start_date is after end_date"})
        days = [start + datetime.timedelta(n) for n in range((end - start).days + 1)]
        self.answer(200, {"msg": "\n".join(f"{d}: {TIPS[d.toordinal() % len(TIPS)]}" for d in days)})

    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
