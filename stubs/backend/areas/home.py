"""HOME: the member's push notification history."""
import copy


def setup(backend, seed):
    backend.notifications = copy.deepcopy(seed.get('notifications', []))


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def own_notifications(backend, id_user):
    mine = [n for n in backend.notifications if n['idUser'] == id_user]
    return [{k: n[k] for k in ('idPush', 'message', 'date', 'isRead')}
            for n in sorted(mine, key=lambda n: n['date'], reverse=True)]


def notifications(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}
    return 200, own_notifications(backend, id_user)


def mark_all_as_read(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}
    for n in backend.notifications:
        if n['idUser'] == id_user:
            n['isRead'] = True
    return 200, own_notifications(backend, id_user)


ROUTES = [
    ('GET', r'/members/notifications', notifications),
    ('POST', r'/members/notifications/read', mark_all_as_read),
]
