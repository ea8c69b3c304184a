"""SETTINGS: the member's account (deletion, password), notices and polls, facial id, the
corporate invitations and the member's address, for the session in the Authorization header. The password is the one
sign-in checks: the login area's credential of the member's e-mail (backend.credentials)."""
import calendar
import secrets
import time

# the app reads the last facial photo change in this form and locks a new one for 30 days
FACIAL_DATE = '%Y-%m-%dT%H:%M:%SZ'
FACIAL_LOCK_SECONDS = 720 * 60 * 60


def error(code, message):
    return code, {'errors': [{'code': code, 'message': message}]}


def setup(backend, seed):
    backend.languages = seed.get('settingsLanguages', [])
    backend.addresses = {a['idUser']: dict(a['address']) for a in seed.get('settingsAddresses', [])}
    backend.accounts = {a['idUser']: dict(a) for a in seed.get('settingsAccounts', [])}
    for id_user, a in backend.accounts.items():
        ms = backend.member_settings.get(id_user)
        if ms is not None:
            ms['personalData']['signupType'] = a['signupType']
            ms['memberPermission']['isCorporateMember'] = a['isCorporateMember']


def member(backend, headers):
    id_user = backend.sessions.get(headers.get('Authorization'))
    return id_user, backend.accounts.get(id_user)


def delete_account(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.')
    if account is None or account['signupType'] != 2:
        return error(403, 'This account can only be deleted by its center.')
    for token in [t for t, u in backend.sessions.items() if u == id_user]:
        del backend.sessions[token]
    for links in (backend.app_links, backend.magic_links):
        for key in [k for k, u in links.items() if u == id_user]:
            del links[key]
    for email, credential in list(backend.credentials.items()):
        credential['idUsers'] = [u for u in credential['idUsers'] if u != id_user]
        if not credential['idUsers']:
            del backend.credentials[email]
    backend.members.pop(id_user, None)
    backend.member_settings.pop(id_user, None)
    del backend.accounts[id_user]
    return 200, {}


def switch(key):
    def handler(backend, body, headers, query):
        id_user, account = member(backend, headers)
        if account is None:
            return error(401, 'Your session has expired.')
        if not isinstance(body.get('enabled'), bool):
            return error(400, 'enabled must be true or false.')
        account[key] = body['enabled']
        return 200, {}
    return handler


def onboarding(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    if not isinstance(body.get('enabled'), bool):
        return error(400, 'enabled must be true or false.')
    backend.member_settings[id_user]['isActiveOnBoarding'] = body['enabled']
    return 200, {}


def notices(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    return 200, {'notifications': account['notifications'], 'polls': account['polls']}


def change_password(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    credential = backend.credentials.get(backend.member_settings[id_user]['personalData']['email'].lower())
    if credential is None or body.get('currentPassword') != credential['password']:
        return error(400, 'The current password is not correct.')
    new = body.get('newPassword') or ''
    if len(new) < 8 or new.isalpha() or new.isdigit():
        return error(400, 'The new password must have at least 8 characters, with letters and numbers.')
    credential['password'] = new
    return 200, {}


def facial_id(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    if not body.get('photo'):
        return error(400, 'The photo is missing.')
    ms = backend.member_settings[id_user]
    last = ms['memberPermission'].get('lastFacialRecognitionPhotoUpdate')
    if not ms['memberPermission']['canMemberUpdateFacialRecognitionPhoto'] and last and \
            time.time() - calendar.timegm(time.strptime(last, FACIAL_DATE)) < FACIAL_LOCK_SECONDS:
        return error(403, 'The facial registry is locked.')
    account['facialPhoto'] = body['photo']
    ms['personalData']['urlFacialRecognition'] = 'http://127.0.0.1:8089/members/facial/%d.jpg' % id_user
    ms['memberPermission']['lastFacialRecognitionPhotoUpdate'] = time.strftime(FACIAL_DATE, time.gmtime())
    return 200, {}


def request_data_download(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    account['dataDownloads'] = account.get('dataDownloads', 0) + 1
    return 200, {}


def data_downloads(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    return 200, {'requests': account.get('dataDownloads', 0)}


def profile_avatar(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    if not body.get('image'):
        return error(400, 'The image is missing.')
    backend.members[id_user]['photoURL'] = 'http://127.0.0.1:8089/members/avatar/%d-%d.jpg' % (id_user, len(body['image']))
    return 200, backend.members[id_user]['photoURL']


def languages(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    current = backend.members[id_user]['codeLanguage']
    return 200, [dict(l, selected=l['code'] == current) for l in backend.languages]


def change_language(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    language = next((l for l in backend.languages if l['id'] == body.get('value')), None)
    if language is None:
        return error(400, 'This language is not offered.')
    backend.members[id_user]['codeLanguage'] = language['code']
    return 200, {}


def invited_users(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    if not account['isCorporateMember']:
        return error(403, 'Only corporate members can invite.')
    return 200, account['invitedUsers']


def invitation_url(backend, body, headers, query):
    id_user, account = member(backend, headers)
    if account is None:
        return error(401, 'Your session has expired.')
    if not account['isCorporateMember']:
        return error(403, 'Only corporate members can invite.')
    account.setdefault('invitationToken', secrets.token_hex(8))
    return 200, 'http://127.0.0.1:8089/invite/' + account['invitationToken']


ADDRESS_FIELDS = ('address', 'locality', 'postalCode', 'cityName', 'countryName', 'countryShortName',
                  'stateName', 'stateCode', 'latitude', 'longitude', 'type', 'professionId')


def get_address(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    return 200, {'address': backend.addresses.get(id_user)}


def save_address(backend, body, headers, query):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return error(401, 'Your session has expired.')
    if not str(body.get('address') or '').strip():
        return error(400, 'address is required.')
    if body.get('type') not in (1, 2):
        return error(400, 'type must be 1 (home) or 2 (work).')
    backend.addresses[id_user] = {k: body.get(k) for k in ADDRESS_FIELDS}
    return 200, {'address': backend.addresses[id_user]}


ROUTES = [
    ('GET', r'/members/address', get_address),
    ('PUT', r'/members/address', save_address),
    ('DELETE', r'/members/account', delete_account),
    ('PUT', r'/members/settings/notifications', switch('notifications')),
    ('PUT', r'/members/settings/polls', switch('polls')),
    ('GET', r'/members/settings/notices', notices),
    ('PUT', r'/members/settings/onboarding', onboarding),
    ('PUT', r'/members/settings/password', change_password),
    ('PUT', r'/members/settings/facial-id', facial_id),
    ('POST', r'/members/settings/data-download', request_data_download),
    ('GET', r'/members/settings/data-download', data_downloads),
    ('PUT', r'/members/profile/avatar', profile_avatar),
    ('GET', r'/members/languages', languages),
    ('PUT', r'/members/language', change_language),
    ('GET', r'/members/corporate/invited-users', invited_users),
    ('GET', r'/members/corporate/invitation-url', invitation_url),
]
