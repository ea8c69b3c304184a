"""LOGIN: sign-in with e-mail and password (one account per profile of that e-mail), the choice
of one of several accounts, sign-up, the e-mail check and its verification, and access recovery.
Seed keys: loginMembers (the profiles beyond the shared members), loginCredentials, loginSignUpCenters
(the centers each app, by its X-idtgcustom id, signs new members up at)."""
import base64
import hashlib
import hmac
import json
import secrets
import struct
import time


def setup(backend, seed):
    for m in seed.get('loginMembers', []):
        backend.members[m['idUser']] = {k: v for k, v in m.items() if k != 'settings'}
        backend.member_settings[m['idUser']] = dict(m['settings'], idUser=m['idUser'])
    backend.credentials = {c['email'].lower(): c for c in seed.get('loginCredentials', [])}
    corporate = seed.get('loginCorporate', {})
    if corporate:
        center = corporate['center']
        backend.centers[center['id']] = center
        backend.center_settings[center['id']] = dict(backend.center_settings[corporate['settingsLike']], idCenter=center['id'])
    backend.corporate = corporate
    backend.corporate_codes = {}
    backend.corporate_checks = {}
    backend.sign_up_tokens = {}
    backend.totp_secrets = {}
    backend.recover_requests = []
    backend.verify_emails_sent = []
    backend.sent_magic_links = []
    backend.sign_up_centers = seed.get('loginSignUpCenters', {})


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


def change_password(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    password = str(body.get('password') or '')
    if not (8 <= len(password) <= 15 and any(c.isdigit() for c in password) and any(c.isascii() and c.isalpha() for c in password)):
        return error(400, 'The password must have 8 to 15 characters, with letters and numbers.')
    email = backend.member_settings[id_user]['personalData']['email'].lower()
    credential = backend.credentials.setdefault(email, {'email': email, 'idUsers': [id_user]})
    credential['password'] = password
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


def corporate_center(backend, body, headers, query):
    c = backend.corporate['center']
    # AccionaApi.getRawText reads the reply as text: the center's JSON, sent as a JSON string.
    return 200, json.dumps({'id': c['id'], 'name': c['name'], 'publicToken': c['publicToken']})


def corporate_check_email(backend, body, headers, query):
    email = str(body.get('value') or '').strip().lower()
    tries = backend.corporate_checks.get(email, 0) + 1
    backend.corporate_checks[email] = tries
    if tries > backend.corporate['maxChecks']:
        return error(429, 'Too many tries: wait before asking for another code.')
    if not email.endswith(backend.corporate['domain']):
        return error(403, 'This is not a corporate e-mail.')
    backend.corporate_codes[email] = '%06d' % secrets.randbelow(1000000)
    return 200, {}


def corporate_validate_code(backend, body, headers, query):
    email = str(body.get('email') or '').strip().lower()
    code = backend.corporate_codes.get(email)
    if body.get('publicToken') != backend.corporate['center']['publicToken'] or code is None or int(code) != body.get('code'):
        return error(400, 'The code is not right.')
    token = secrets.token_hex(8)
    backend.sign_up_tokens[token] = email
    return 200, {'signUpToken': token}


def corporate_sign_up(backend, body, headers, query):
    center = backend.corporate['center']
    if query.get('publicToken') != center['publicToken'] or body.get('hash') not in backend.sign_up_tokens:
        return error(403, 'The sign-up is not verified.')
    email = str(body.get('email') or '').strip().lower()
    if email in backend.credentials:
        return error(409, 'This e-mail is already registered.')
    backend.sign_up_tokens.pop(body['hash'])
    id_user = max(backend.members) + 1
    backend.members[id_user] = {'idUser': id_user, 'name': body.get('name', ''), 'lastname': body.get('lastName', ''),
                                'photoURL': '', 'codeLanguage': 'es', 'publicToken': 'member-%d' % id_user,
                                'isDefaultProfile': True, 'isEnabledTOTP2FA': False, 'centers': [center['id']]}
    _new_settings(backend, id_user, email, body.get('birthDate'), 0, 0.0, 0.0)
    backend.credentials[email] = {'email': email, 'password': body.get('password'), 'idUsers': [id_user]}
    return 200, {'idUser': id_user, 'token': _open(backend, id_user), 'codeLanguage': 'es', 'centers': [center]}


def _new_settings(backend, id_user, email, birthdate, gender, height, weight):
    """A new member's settings: the platform's defaults, with the member's own personal data (what the sign-up sent)."""
    template = backend.member_settings[min(backend.member_settings)]
    personal = dict(template['personalData'], email=email, name='', lastName='', gender=gender, height=height,
                    birthdate=birthdate or template['personalData']['birthdate'], activityLevel=0, fitnessGoal=0,
                    workoutSchedule=0, urlFacialRecognition=None, measurements={'height': height, 'weight': weight})
    backend.member_settings[id_user] = dict(template, idUser=id_user, isActiveOnBoarding=False, isAnsweredOnBoarding=False,
                                            personalData=personal)


def sign_up_centers(backend, body, headers, query):
    ids = backend.sign_up_centers.get(headers.get('X-idtgcustom') or '')
    if ids is None:
        return error(404, 'There is no app with that id.')
    return 200, [{'id': c, 'name': backend.centers[c]['name'], 'publicToken': backend.centers[c]['publicToken'],
                  'publicLOPDUrl': backend.center_settings[c]['centerSetting']['publicLOPDUrl']} for c in ids]


def sign_up(backend, body, headers, query):
    center = next((c for c in backend.centers.values() if c['publicToken'] == query.get('club')), None)
    if center is None:
        return error(404, 'There is no club with that token.')
    email = str(body.get('email') or '').strip().lower()
    if '@' not in email:
        return error(400, 'The e-mail is not valid.')
    if email in backend.credentials:
        return error(409, 'This e-mail is already registered.')
    if not (body.get('terms') or {}).get('accepted'):
        return error(400, 'The terms and conditions must be accepted.')
    id_user = max(backend.members) + 1
    backend.members[id_user] = {'idUser': id_user, 'name': '', 'lastname': '', 'photoURL': '', 'codeLanguage': 'es',
                                'publicToken': 'member-%d' % id_user, 'isDefaultProfile': True, 'isEnabledTOTP2FA': False,
                                'centers': [center['id']], 'weight': body.get('weight'),
                                'privacyAccepted': bool((body.get('preference') or {}).get('accepted'))}
    _new_settings(backend, id_user, email, body.get('birthDate'), body.get('gender') or 0,
                  float(body.get('height') or 0), float(body.get('weight') or 0))
    # The new member sets a password later (from the verification e-mail): until then no password signs in.
    backend.credentials[email] = {'email': email, 'password': None, 'idUsers': [id_user]}
    return 200, {'idUser': id_user, 'token': _open(backend, id_user), 'codeLanguage': 'es', 'centers': [center]}


def member_by_email(backend, body, headers, query):
    credential = backend.credentials.get(str(query.get('email') or '').lower())
    if credential is None:
        return error(404, 'There is no member with that e-mail.')
    id_user = credential['idUsers'][0]
    return 200, {'member': backend.members[id_user], 'personalData': backend.member_settings[id_user]['personalData']}


# A 1x1 PNG: the QR the authenticator app would scan (the stand-in draws no real QR).
QR_PNG = 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg=='


def totp(secret, at=None):
    """RFC 6238: HMAC-SHA1 over the 30-second step, six digits."""
    key = base64.b32decode(secret)
    digest = hmac.new(key, struct.pack('>Q', int((at or time.time()) // 30)), hashlib.sha1).digest()
    offset = digest[-1] & 0x0F
    return '%06d' % ((struct.unpack('>I', digest[offset:offset + 4])[0] & 0x7FFFFFFF) % 1000000)


def generate_totp(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    secret = base64.b32encode(secrets.token_bytes(10)).decode()
    backend.totp_secrets[id_user] = secret
    return 200, {'qrCode': QR_PNG, 'manualCode': secret}


def verify_totp(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    secret = backend.totp_secrets.get(id_user)
    now = time.time()
    if secret is None or body.get('code') not in (totp(secret, now - 30), totp(secret, now), totp(secret, now + 30)):
        return error(400, 'The code is not right.')
    backend.members[id_user]['isEnabledTOTP2FA'] = True
    return 200, {}


def totp_code(backend, body, headers, query):
    id_user = int(query.get('idUser', 0))
    return 200, {'code': totp(backend.totp_secrets[id_user]), 'enabled': backend.members[id_user]['isEnabledTOTP2FA']}


def corporate_codes(backend, body, headers, query):
    return 200, backend.corporate_codes


ROUTES = [
    ('GET', r'/members/corporate/center', corporate_center),
    ('POST', r'/members/corporate/check-email', corporate_check_email),
    ('POST', r'/members/corporate/validate-code', corporate_validate_code),
    ('POST', r'/members/corporate/signup', corporate_sign_up),
    ('GET', r'/test/login/corporate-codes', corporate_codes),
    ('POST', r'/members/2fa/totp', generate_totp),
    ('POST', r'/members/2fa/verify', verify_totp),
    ('GET', r'/test/login/totp-code', totp_code),
    ('POST', r'/members/login', login),
    ('POST', r'/members/login/magiclink/request', request_magic_link),
    ('GET', r'/members/signup/exists', exists_email),
    ('GET', r'/center/signup/centers', sign_up_centers),
    ('POST', r'/members/signup', sign_up),
    ('GET', r'/test/login/member', member_by_email),
    ('POST', r'/members/password', change_password),
    ('POST', r'/members/recover-access', recover_access),
    ('POST', r'/members/signup/verify-email', send_verify_email),
    ('GET', r'/test/login/sent-emails', sent_emails),
]
