"""LOGIN: sign-in with e-mail and password (one account per profile of that e-mail), the choice
of one of several accounts, sign-up, the e-mail check and its verification, and access recovery.
Seed keys: loginMembers (the profiles beyond the shared members), loginCredentials."""
import secrets


def setup(backend, seed):
    for m in seed.get('loginMembers', []):
        backend.members[m['idUser']] = {k: v for k, v in m.items() if k != 'settings'}
        backend.member_settings[m['idUser']] = dict(m['settings'], idUser=m['idUser'])
    backend.credentials = {c['email'].lower(): c for c in seed.get('loginCredentials', [])}
    backend.recover_requests = []
    backend.verify_emails_sent = []
    backend.sent_magic_links = []


def error(code, message):
    return code, {'errors': [{'code': code, 'message': message}]}


def login(backend, body, headers, query):
    email = str(body.get('username') or '').strip().lower()
    credential = backend.credentials.get(email)
    if credential is None or credential['password'] != body.get('password'):
        return error(401, 'The e-mail or the password is not right.')
    return 200, [backend.account(id_user, _open(backend, id_user)) for id_user in credential['idUsers']]


def _open(backend, id_user):
    token = secrets.token_hex(16)
    backend.sessions[token] = id_user
    return token


def request_magic_link(backend, body, headers, query):
    email = str(body.get('email') or '').strip().lower()
    credential = backend.credentials.get(email)
    if credential is None:
        return error(404, 'There is no member with that e-mail.')
    token = secrets.token_hex(8)
    backend.magic_links[token] = credential['idUsers'][0]
    backend.sent_magic_links.append({'email': email, 'token': token})
    return 200, {}


def exists_email(backend, body, headers, query):
    email = str(query.get('email') or '').strip().lower()
    if email in backend.credentials:
        return error(409, 'This e-mail is already registered.')
    return 200, {}


def recover_access(backend, body, headers, query):
    email = str(body.get('email') or '').strip().lower()
    if email not in backend.credentials:
        return error(404, 'There is no member with that e-mail.')
    backend.recover_requests.append(email)
    return 200, {}


def send_verify_email(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    backend.verify_emails_sent.append(id_user)
    return 200, {}


def sent_emails(backend, body, headers, query):
    return 200, {'recover': backend.recover_requests, 'magicLinks': backend.sent_magic_links, 'verify': backend.verify_emails_sent}


ROUTES = [
    ('POST', r'/members/login', login),
    ('POST', r'/members/login/magiclink/request', request_magic_link),
    ('GET', r'/members/signup/exists', exists_email),
    ('POST', r'/members/recover-access', recover_access),
    ('POST', r'/members/signup/verify-email', send_verify_email),
    ('GET', r'/test/login/sent-emails', sent_emails),
]
