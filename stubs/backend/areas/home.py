"""HOME: the member's push notification history."""
import copy


def setup(backend, seed):
    backend.notifications = copy.deepcopy(seed.get('notifications', []))
    backend.home_ads = {a['idCenter']: a for a in copy.deepcopy(seed.get('homeAds', []))}
    backend.home_weights = {w['idUser']: w for w in copy.deepcopy(seed.get('homeWeights', []))}
    backend.home_conversations = copy.deepcopy(seed.get('homeConversations', []))
    backend.home_onboarding_tasks = copy.deepcopy(seed.get('homeOnboardingTasks', []))
    backend.home_inductions = []


def expired():
    return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}


def not_found(message):
    return 404, {'errors': [{'code': 404, 'message': message}]}


def ads(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return expired()
    ad = backend.home_ads.get(backend.member_center(id_user)['id'])
    if ad is None:
        return not_found('There is no ad.')
    return 200, {k: ad[k] for k in ('id', 'title', 'description', 'url')}


def current_weight(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return expired()
    w = backend.home_weights.get(id_user)
    if w is None:
        return not_found('No weighing yet.')
    return 200, {k: w[k] for k in ('weight', 'massMuscle', 'massFat')}


def chat_new_messages(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return expired()
    return 200, [c['hasNewMessages'] for c in backend.home_conversations if c['idUser'] == id_user]


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def own_notifications(backend, id_user):
    mine = [n for n in backend.notifications if n['idUser'] == id_user]
    return [{k: n[k] for k in ('idPush', 'message', 'date', 'isRead')}
            for n in sorted(mine, key=lambda n: n['date'], reverse=True)]


def notifications(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return expired()
    return 200, own_notifications(backend, id_user)


def mark_all_as_read(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return expired()
    for n in backend.notifications:
        if n['idUser'] == id_user:
            n['isRead'] = True
    return 200, own_notifications(backend, id_user)


def session_member(backend, query):
    """OnBoardingApi sends no header: the session comes in the query."""
    return backend.sessions.get(query.get('session'))


def onboarding_tasks(backend, body, headers, query):
    id_user = session_member(backend, query)
    if id_user is None:
        return expired()
    return 200, [{'state': t['state'], 'name': t['name']} for t in backend.home_onboarding_tasks if t['idUser'] == id_user]


def schedule_induction(backend, body, headers, query):
    id_user = session_member(backend, query)
    if id_user is None:
        return expired()
    task = next((t for t in backend.home_onboarding_tasks
                 if t['idUser'] == id_user and t['idTask'] == body.get('idTask')), None)
    if task is None:
        return not_found('No such task.')
    if any(a['idStaff'] == body.get('idStaff') and a['dateTime'] == body.get('dateTime') for a in backend.home_inductions):
        return 409, {'errors': [{'code': 409, 'message': 'That time is already taken.'}]}
    booking = dict(body, idUser=id_user, id=len(backend.home_inductions) + 1)
    backend.home_inductions.append(booking)
    return 200, {}


def cancel_induction(backend, body, headers, query, booking_id, id_staff):
    id_user = session_member(backend, query)
    if id_user is None:
        return expired()
    booking = next((a for a in backend.home_inductions if a['id'] == int(booking_id)
                    and a['idStaff'] == int(id_staff) and a['idUser'] == id_user), None)
    if booking is None:
        return not_found('No such appointment.')
    backend.home_inductions.remove(booking)
    return 200, {}


ROUTES = [
    ('GET', r'/members/notifications', notifications),
    ('POST', r'/members/notifications/read', mark_all_as_read),
    ('GET', r'/members/ads', ads),
    ('GET', r'/members/weight/current', current_weight),
    ('GET', r'/members/chat/new-messages', chat_new_messages),
    ('GET', r'/members/onboarding/tasks', onboarding_tasks),
    ('POST', r'/members/onboarding/schedule', schedule_induction),
    ('PUT', r'/members/onboarding/schedule/(\d+)/cancel/(\d+)', cancel_induction),
]
