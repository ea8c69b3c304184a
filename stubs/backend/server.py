#!/usr/bin/env python3
"""Stand-in for the gym platform's REST server (which can't be had here).

Serves, on 127.0.0.1, the endpoints that the app's Retrofit interfaces declare, with the data
in memory, seeded from seed.json beside this file. Run: python3 server.py [--port 8089]."""
import argparse, glob, importlib.util, json, os, re, secrets, threading
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Backend:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.centers = {c['id']: c for c in seed['centers']}
        self.members = {m['idUser']: m for m in seed['members']}
        self.app_links = {(l['token'], l['appKey']): l['idUser'] for l in seed['appLinks']}
        self.magic_links = {l['token']: l['idUser'] for l in seed['magicLinks']}
        self.sessions = {s['token']: s['idUser'] for s in seed['sessions']}
        self.center_settings = {c['idCenter']: c for c in seed['centerSettings']}
        self.member_settings = {m['idUser']: m for m in seed['memberSettings']}

    def account(self, id_user, token):
        m = self.members[id_user]
        item = {k: m[k] for k in ('idUser', 'name', 'lastname', 'photoURL', 'codeLanguage', 'publicToken',
                                  'isDefaultProfile', 'isEnabledTOTP2FA')}
        item['centers'] = [self.centers[c] for c in m['centers']]
        item['token'] = token
        return item

    def open_session(self, id_user):
        token = secrets.token_hex(16)
        self.sessions[token] = id_user
        return [self.account(id_user, token)]

    # --- members: sign-in and session ---------------------------------------------------------
    def login_token(self, body, headers):
        id_user = self.app_links.get((body.get('token'), body.get('appKey')))
        if id_user is None:
            return error(401, 'The access link is not valid.')
        return 200, self.open_session(id_user)

    def login_magic_link(self, body, headers):
        id_user = self.magic_links.pop(body.get('token'), None)  # a magic link signs in once
        if id_user is None:
            return error(401, 'This link has expired or is not valid.')
        return 200, self.open_session(id_user)

    def session(self, body, headers):
        token = headers.get('Authorization')
        if token not in self.sessions:
            return error(401, 'Your session has expired.')
        return 200, self.account(self.sessions[token], token)

    # --- members: settings, centers and sign-out, for the session in the Authorization header --
    def member_center(self, id_user):
        centers = [self.centers[c] for c in self.members[id_user]['centers']]
        return next((c for c in centers if c['isDefaultProfile']), centers[0])

    def personal_data(self, id_user):
        m, p = self.members[id_user], self.member_settings[id_user]['personalData']
        born, today = date.fromisoformat(p['birthdate'][:10]), date.today()
        age = today.year - born.year - ((today.month, today.day) < (born.month, born.day))
        return dict(p, name=m['name'], lastName=m['lastname'], age=age)

    def settings(self, body, headers):
        id_user = self.sessions.get(headers.get('Authorization'))
        if id_user is None:
            return error(401, 'Your session has expired.')
        ms = self.member_settings[id_user]
        out = {k: v for k, v in self.center_settings[self.member_center(id_user)['id']].items() if k != 'idCenter'}
        out.update(name=self.members[id_user]['name'], isActiveOnBoarding=ms['isActiveOnBoarding'],
                   isAnsweredOnBoarding=ms['isAnsweredOnBoarding'], memberPermission=ms['memberPermission'],
                   personalData=self.personal_data(id_user))
        return 200, out

    def save_personal_data(self, body, headers):
        id_user = self.sessions.get(headers.get('Authorization'))
        if id_user is None:
            return error(401, 'Your session has expired.')
        try:
            date.fromisoformat(str(body.get('birthdate'))[:10])
        except ValueError:
            return error(400, 'The birthdate is not valid.')
        p = self.member_settings[id_user]['personalData']
        p.update(birthdate=body['birthdate'], height=float(body.get('height', p['height'])),
                 gender=body.get('gender', p['gender']), activityLevel=body.get('activityLevel', p['activityLevel']))
        return 200, self.personal_data(id_user)

    def member_centers(self, body, headers):
        id_user = self.sessions.get(headers.get('Authorization'))
        if id_user is None:
            return error(401, 'Your session has expired.')
        return 200, [self.centers[c] for c in self.members[id_user]['centers']]

    def logout(self, body, headers):
        if self.sessions.pop(headers.get('Authorization'), None) is None:
            return error(401, 'Your session has expired.')
        return 200, {}

    ROUTES = {
        ('POST', '/members/login/token'): login_token,
        ('POST', '/members/login/magiclink'): login_magic_link,
        ('GET', '/members/session'): session,
        ('GET', '/members/settings'): settings,
        ('PUT', '/members/settings/personal-data'): save_personal_data,
        ('GET', '/members/centers'): member_centers,
        ('POST', '/members/logout'): logout,
    }


def error(code, message):
    return code, {'errors': [{'code': code, 'message': message}]}


def load_areas(backend, seed):
    """Each area's endpoints live in areas/<area>.py: ROUTES, a list of (method, path regex,
    handler(backend, body, headers, query, *groups)), and an optional setup(backend, seed)."""
    routes = []
    for path in sorted(glob.glob(os.path.join(HERE, 'areas', '*.py'))):
        spec = importlib.util.spec_from_file_location('areas.' + os.path.basename(path)[:-3], path)
        module = importlib.util.module_from_spec(spec)
        spec.loader.exec_module(module)
        if hasattr(module, 'setup'):
            module.setup(backend, seed)
        routes += [(m, re.compile(p), h) for m, p, h in module.ROUTES]
    return routes


def handler_for(backend, area_routes):
    class Handler(BaseHTTPRequestHandler):
        def handle_one(self, method):
            url = urlsplit(self.path)
            route = backend.ROUTES.get((method, url.path))
            if route is None:
                for m, pattern, handler in area_routes:
                    match = pattern.fullmatch(url.path) if m == method else None
                    if match:
                        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
                        route = lambda b, body, headers, h=handler, g=match.groups(): h(b, body, headers, query, *g)
                        break
            length = int(self.headers.get('Content-Length') or 0)
            raw = self.rfile.read(length) if length else b''
            if route is None:
                code, out = error(404, 'No such endpoint: %s %s' % (method, self.path))
            else:
                try:
                    body = json.loads(raw) if raw else {}
                except ValueError:
                    body = None
                if body is None:
                    code, out = error(400, 'The body is not JSON.')
                else:
                    with backend.lock:
                        code, out = route(backend, body, self.headers)
            data = json.dumps(out).encode()
            self.send_response(code)
            self.send_header('Content-Type', 'application/json; charset=utf-8')
            self.send_header('Content-Length', str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def do_GET(self): self.handle_one('GET')
        def do_POST(self): self.handle_one('POST')
        def do_PUT(self): self.handle_one('PUT')
        def do_DELETE(self): self.handle_one('DELETE')

        def log_message(self, fmt, *args):
            pass

    return Handler


def main():
    p = argparse.ArgumentParser()
    p.add_argument('--port', type=int, default=8089)
    p.add_argument('--seed', default=os.path.join(HERE, 'seed.json'))
    a = p.parse_args()
    with open(a.seed, encoding='utf-8') as f:
        seed = json.load(f)
    backend = Backend(seed)
    server = ThreadingHTTPServer(('127.0.0.1', a.port), handler_for(backend, load_areas(backend, seed)))
    print('backend stand-in on 127.0.0.1:%d' % a.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
