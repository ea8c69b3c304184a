"""BOOKING: the services a member books by slot (categories, services, a day's slots with their
professionals, book and cancel), paid with credits or subscription credits.

Seed (seed.json): serviceCategories, services (each with its staff, the day's start times and the
length of a slot), serviceStaff, serviceCredits (per member: credits, subscriptionCredits,
hasSubscription) and serviceBookings (dayOffset from today, UTC)."""
from datetime import date, datetime, timedelta

# The platform's answer codes to a booking it refuses (BookResponseTypes in the app).
SUBSCRIBE_OR_BUY_PACK, SUBSCRIBE, BLOCKED_RESERVE, INSUFFICIENT_CREDITS = 1, 2, 3, 4
FREE_SLOT, BOOKED_SLOT = 1, 2


def setup(backend, seed):
    backend.service_categories = seed['serviceCategories']
    backend.services = {s['id']: s for s in seed['services']}
    backend.service_staff = {s['id']: s for s in seed['serviceStaff']}
    backend.service_credits = {c['idUser']: c for c in seed['serviceCredits']}
    backend.service_bookings = {}
    today = date.today()
    for b in seed['serviceBookings']:
        day = (today + timedelta(days=b['dayOffset'])).isoformat()
        booking = dict(b, date='%sT%s:00Z' % (day, b['time']))
        backend.service_bookings[booking['id']] = booking
    backend.next_service_booking = 1


def error(code, message, status=400):
    return status, {'errors': [{'code': code, 'message': message}]}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def service_dto(s):
    return {k: s[k] for k in ('id', 'name', 'description', 'color', 'urlImage', 'isPremium',
                              'amountCredits', 'isAvailableInMyFee')}


def categories(backend, body, headers, query):
    if member(backend, headers) is None:
        return error(401, 'Your session has expired.', 401)
    return 200, [{k: c[k] for k in ('id', 'name', 'urlImage', 'color')} for c in backend.service_categories]


def services_in_category(backend, body, headers, query, id_category):
    if member(backend, headers) is None:
        return error(401, 'Your session has expired.', 401)
    if not any(c['id'] == id_category for c in backend.service_categories):
        return error(404, 'There is no such category.', 404)
    return 200, [service_dto(s) for s in backend.services.values() if s['idCategory'] == id_category]


def booking_at(backend, id_service, id_staff, when):
    return next((b for b in backend.service_bookings.values()
                 if b['idService'] == id_service and b['idStaff'] == id_staff and b['date'] == when), None)


def schedules(backend, body, headers, query, id_service, day):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    s = backend.services.get(id_service)
    if s is None:
        return error(404, 'There is no such service.', 404)
    try:
        date.fromisoformat(day)
    except ValueError:
        return error(400, 'The date is not valid.')
    out = []
    for id_staff in s['staff']:
        staff = backend.service_staff[id_staff]
        for start in s['times']:
            when = '%sT%s:00Z' % (day, start)
            end = (datetime.fromisoformat(when[:-1]) + timedelta(minutes=s['minutes'])).strftime('%Y-%m-%dT%H:%M:%SZ')
            taken = booking_at(backend, id_service, id_staff, when)
            if taken is not None and taken['idUser'] != id_user:
                continue  # a slot someone else holds is not offered
            mine = taken is not None
            out.append({'action': BOOKED_SLOT if mine else FREE_SLOT,
                        'idScheduleService': taken['id'] if mine else None,
                        'initialTime': when, 'endTime': end,
                        'amountCredits': s['amountCredits'] if s['isPremium'] else None,
                        'staff': {k: staff[k] for k in ('id', 'name', 'lastName', 'photo', 'urlPhoto')},
                        'rooms': [{'capacity': 1, 'id': '1', 'room': s['room']}], 'isBookForMe': mine})
    return 200, {'schedules': out}


def book(backend, body, headers, query, id_service):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    s = backend.services.get(id_service)
    if s is None:
        return error(404, 'There is no such service.', 404)
    id_staff, when = body.get('idStaff'), body.get('date')
    if id_staff not in s['staff'] or when is None or when[11:16] not in s['times']:
        return error(400, 'There is no such slot.')
    if booking_at(backend, id_service, id_staff, when) is not None:
        return error(BLOCKED_RESERVE, 'This slot has just been booked.')
    if any(b['idUser'] == id_user and b['date'] == when for b in backend.service_bookings.values()):
        return error(BLOCKED_RESERVE, 'You already have a booking at this time.')
    wallet = backend.service_credits.setdefault(id_user, {'credits': 0, 'subscriptionCredits': 0,
                                                          'hasSubscription': False})
    if not s['isAvailableInMyFee'] and not wallet['hasSubscription']:
        return error(SUBSCRIBE, 'This service needs a subscription.')
    cost = s['amountCredits'] if s['isPremium'] else 0
    paid_with = None
    if cost:
        if body.get('useSubscriptionCredits'):
            if wallet['subscriptionCredits'] < cost:
                return error(INSUFFICIENT_CREDITS, 'You have %d subscription credits; this service costs %d.'
                             % (wallet['subscriptionCredits'], cost))
            paid_with = 'subscriptionCredits'
        elif wallet['credits'] >= cost:
            paid_with = 'credits'
        elif wallet['hasSubscription'] and wallet['subscriptionCredits'] >= cost:
            return error(SUBSCRIBE_OR_BUY_PACK, 'Redeem your subscription credits or buy a pack.')
        else:
            return error(INSUFFICIENT_CREDITS, 'You have %d credits; this service costs %d.' % (wallet['credits'], cost))
        wallet[paid_with] -= cost
    booking_id = 'sb-%d' % backend.next_service_booking
    backend.next_service_booking += 1
    backend.service_bookings[booking_id] = {'id': booking_id, 'idUser': id_user, 'idService': id_service,
                                            'idStaff': id_staff, 'date': when, 'paidWith': paid_with, 'cost': cost}
    return 200, {}


def cancel(backend, body, headers, query, id_service):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    b = backend.service_bookings.get(body.get('idScheduleService'))
    if b is None or b['idUser'] != id_user or b['idService'] != id_service:
        return error(404, 'There is no such booking.', 404)
    del backend.service_bookings[b['id']]
    if b.get('paidWith'):
        backend.service_credits[id_user][b['paidWith']] += b['cost']  # the credits come back
    return 200, {}


def booked(backend, body, headers, query, id_booking):
    id_user = member(backend, headers)
    if id_user is None:
        return error(401, 'Your session has expired.', 401)
    b = backend.service_bookings.get(id_booking)
    if b is None or b['idUser'] != id_user:
        return error(404, 'There is no such booking.', 404)
    s, staff = backend.services[b['idService']], backend.service_staff[b['idStaff']]
    return 200, {'idService': s['id'], 'dateTime': b['date'], 'rooms': [{'capacity': 1, 'id': '1', 'room': s['room']}],
                 'staff': {k: staff[k] for k in ('id', 'name', 'lastName', 'photo', 'urlPhoto')},
                 'isPremiun': s['isPremium'], 'amountCredits': s['amountCredits'], 'description': s['description']}


ROUTES = [
    ('GET', r'/members/services/categories', categories),
    ('GET', r'/members/services/categories/([^/]+)/services', services_in_category),
    ('GET', r'/members/services/([^/]+)/schedules/([^/]+)', schedules),
    ('POST', r'/members/services/([^/]+)/book', book),
    ('POST', r'/members/services/([^/]+)/cancel', cancel),
    ('GET', r'/members/services/booked/([^/]+)', booked),
]
